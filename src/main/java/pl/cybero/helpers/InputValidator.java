/*
 * Attaches TextWatcher listeners to Material text inputs so that their error messages update after
 * every edit, and checks whether a field is ready. Errors are cleared by setting null, and
 * isFilled relies on that: a field counts as filled only when it has no error and some text. Each
 * binder should be called once per field, since each call adds another listener.
 */
package pl.cybero.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

    public static void bindPasswordConfirmation(final TextInputLayout passwordTextInput,
                                                final TextInputLayout confirmPasswordTextInput,
                                                final String minLengthError,
                                                final String mismatchError) {

        final String password = passwordTextInput.getEditText().getText().toString();

        passwordTextInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A password of six or more characters clears the error; five characters, such as
                // abcde, shows minLengthError.
                passwordTextInput.setError(s.toString().length() > 5 ? null : minLengthError);

                // The confirmation is rechecked here too, so changing the password after the
                // confirmation was typed flags or clears the mismatch.
                String confirmPassword = confirmPasswordTextInput.getEditText().getText().toString();
                confirmPasswordTextInput.setError(s.toString().equals(confirmPassword) ? null : mismatchError);
            }
        });

        confirmPasswordTextInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the current password on every edit of the confirmation field.
                String password = passwordTextInput.getEditText().getText().toString();
                confirmPasswordTextInput.setError(s.toString().equals(password) ? null : mismatchError);
            }
        });
    }

    public static void bindPatternValidation(final TextInputLayout textInput, final Pattern pattern, final String error) {
        bindPatternValidation(textInput, pattern, error, null);
    }

    public static void bindPatternValidation(final TextInputLayout textInput, final Pattern pattern, final String error, final String lengthError) {
        textInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Matcher matcher = pattern.matcher(s.toString());
                // When the pattern does not match, lengthError wins if it is given and the text
                // has at least three characters. With lengthError set, ab shows error and abc
                // shows lengthError. Without lengthError, error is always shown.
                textInput.setError(matcher.matches() ? null : (lengthError != null && s.toString().length() >= 3 ? lengthError : error));
            }
        });
    }

    public static boolean isFilled(TextInputLayout textInputLayout) {
        // A field that was never edited has no error set by these watchers, so the empty-text
        // check is what rejects it.
        return textInputLayout.getError() == null && !textInputLayout.getEditText().getText().toString().isEmpty();
    }

}
