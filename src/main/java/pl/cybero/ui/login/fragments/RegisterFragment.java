/*
 * Shows a registration form whose seven text fields get pattern and password-match validators when
 * dependencies are injected. Once every field is filled, the register button sends a request built
 * from six of the fields, while a non-cancelable progress dialog blocks the screen. On success a
 * toast is shown and the navigator slides back to the login fragment. An error body is parsed into
 * a code, and that code picks the message for an alert dialog. The navigator is set through
 * RegisterFragmentInjector and the view fields through RegisterFragment_ViewBinding.
 */
package pl.cybero.ui.login.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Patterns;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.regex.Pattern;

import pl.cybero.R;
import pl.cybero.api.ApiCodes;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.helpers.InputValidator;
import pl.cybero.ui.base.FragmentNavigator;
import pl.cybero.ui.login.LoginNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends LoginBaseFragment {


    @BindView(R.id.register_fragment_name_edit_text)
    TextInputLayout nameEditText;

    @BindView(R.id.register_fragment_surname_edit_text)
    TextInputLayout surnameEditText;

    @BindView(R.id.register_fragment_contract_number_edit_text)
    TextInputLayout contractNumberEditText;

    @BindView(R.id.register_fragment_email_edit_text)
    TextInputLayout emailEditText;

    @BindView(R.id.register_fragment_telephone_edit_text)
    TextInputLayout phoneEditText;

    @BindView(R.id.change_password_text_input_layout)
    TextInputLayout passwordEditText;

    @BindView(R.id.repeat_password)
    TextInputLayout repeatPasswordEditText;

    /**
     * Used by navigateBack, so it must be set before the back button, a successful registration or
     * loadData runs.
     */
    LoginNavigator navigator;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * The view ids behind these click handlers are wired in RegisterFragment_ViewBinding.
     */
    @OnClick
    void onBackButtonClick() {
        navigateBack();
    }

    @OnClick
    void onRegisterBtnClick() {
        // Nothing is sent and no dialog appears unless validateForm passes.
        if (validateForm()) {
            ProgressDialog progressDialog = new ProgressDialog(getContext(), android.R.style.Theme_Material_Light_Dialog);
            progressDialog.setTitle(getString(R.string.register));
            progressDialog.setMessage(getString(R.string.please_wait));

            // Being non-cancelable, the dialog cannot be dismissed by the user. Both callbacks
            // call dismiss first so the screen is unblocked on every outcome.
            progressDialog.setCancelable(false);
            progressDialog.show();

            ApiHelper.register(new Callback<ApiService.RegisterResponse>() {
                @Override
                public void onResponse(Call<ApiService.RegisterResponse> call, Response<ApiService.RegisterResponse> response) {
                    progressDialog.dismiss();
                    // Success needs only a parsed body. The user is not logged in here, only
                    // returned to the login screen with a long toast.
                    if (response.body() != null) {
                        Toast.makeText(getContext(), getString(R.string.user_registraion_complited), Toast.LENGTH_LONG).show();
                        navigateBack();
                    } else if (response.errorBody() != null) {
                        // Reached only with an error body. A response with neither a body nor an
                        // error body just closes the progress dialog without any message.
                        Gson gson = new Gson();
                        try {
                            ApiService.ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ApiService.ErrorResponse.class);
                            // Unknown codes, and an empty body that gives no response, leave this
                            // empty and also show a generic toast. The dialog below is shown for
                            // every parsed code.
                            String errorDescription = "";
                            // Error codes returned by the registration endpoint
                            switch (errorResponse == null ? 0 : errorResponse.getCode()) {
                                case ApiCodes.ERROR_CODE_USER_ALREADY_EXISTS:
                                    errorDescription = getString(R.string.user_already_exist);
                                    break;
                                case ApiCodes.ERROR_CODE_INVALID_CREDENTIALS:
                                    errorDescription = getString(R.string.invalid_credentials);
                                    break;
                                case ApiCodes.ERROR_CODE_CONTRACT_ID_NOT_VALID:
                                    errorDescription = getString(R.string.invalid_contract_number);
                                    break;
                                case ApiCodes.ERROR_CODE_PHONE_NOT_VALID:
                                    errorDescription = getString(R.string.invalid_phone_number);
                                    break;
                                default:
                                    Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
                            }
                            // The OK listener is empty and the dialog is not cancelable, so
                            // pressing OK is the only way to close it and does nothing else.
                            new androidx.appcompat.app.AlertDialog.Builder(getContext())
                                    .setCancelable(false)
                                    .setTitle(getString(R.string.error))
                                    .setMessage(errorDescription)
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).create().show();
                        } catch (IOException | JsonParseException e) {
                            // Reading or parsing failed before any dialog was built, so only the
                            // fatal-error toast appears.
                            e.printStackTrace();
                            Toast.makeText(getContext(), R.string.fatal_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiService.RegisterResponse> call, Throwable t) {
                    // A transport failure gets the same generic toast as an unknown error code,
                    // not a connection message.
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
                }
            }, buildRegisterRequest());
        }
    }

    /**
     * Argument order is email, password, name, surname, contract number, phone. The repeated
     * password is used only for validation and is never sent.
     */
    private ApiService.RegisterRequest buildRegisterRequest() {
        return new ApiService.RegisterRequest(
                emailEditText.getEditText().getText().toString(),
                passwordEditText.getEditText().getText().toString(),
                nameEditText.getEditText().getText().toString(),
                surnameEditText.getEditText().getText().toString(),
                contractNumberEditText.getEditText().getText().toString(),
                phoneEditText.getEditText().getText().toString()
        );
    }

    private boolean validateForm() {
        // The && chain stops at the first field that is not filled, so the fields after it are not
        // checked on that click.
        return InputValidator.isFilled(nameEditText) &&
                InputValidator.isFilled(surnameEditText) &&
                InputValidator.isFilled(contractNumberEditText) &&
                InputValidator.isFilled(emailEditText) &&
                InputValidator.isFilled(phoneEditText) &&
                InputValidator.isFilled(passwordEditText) &&
                InputValidator.isFilled(repeatPasswordEditText);
    }

    private void navigateBack() {
        // Slides left back to the login fragment. It is used by the back button, a successful
        // registration and loadData.
        navigator.showLoginFragmentWithTransition(FragmentNavigator.SlideDirection.LEFT);
    }

    @Override
    protected void initViews() {
        getLoginComponent().inject(this);
    }

    @Override
    public void loadData() {
        // Any call to loadData leaves this screen for the login fragment.
        navigateBack();
    }

    @Override
    protected void injectDependencies(Context context) {
        // The name pattern needs a run of at least three characters drawn from ASCII letters, the
        // listed Polish letters or a hyphen. For example, 'Ola' has three letters and matches,
        // while 'Al' is too short. Names and surnames each get two messages, and InputValidator
        // decides which one to show.
        InputValidator.bindPatternValidation(nameEditText, Pattern.compile("\\b[a-zA-ZżźćńółęąśŻŹĆĄŚĘŁÓŃ-]{3,}\\b"), getString(R.string.name_validation), getString(R.string.name_validation_char));
        InputValidator.bindPatternValidation(surnameEditText, Pattern.compile("\\b[a-zA-ZżźćńółęąśŻŹĆĄŚĘŁÓŃ-]{3,}\\b"), getString(R.string.surname_validation), getString(R.string.surname_validation_char));
        // Contract numbers are runs of 4 to 6 digits, so '12345' matches and '123' does not.
        InputValidator.bindPatternValidation(contractNumberEditText, Pattern.compile("\\b[0-9]{4,6}\\b"), getString(R.string.contract_validation));
        InputValidator.bindPatternValidation(emailEditText, Patterns.EMAIL_ADDRESS, getString(R.string.email_validation));
        InputValidator.bindPatternValidation(phoneEditText, Patterns.PHONE, getString(R.string.phone_validation));
        // Links the two password fields, with one message for a password that is too short and one
        // for a mismatch between them.
        InputValidator.bindPasswordConfirmation(passwordEditText, repeatPasswordEditText, getString(R.string.password_to_short_error), getString(R.string.different_password));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_fragment;
    }
}
