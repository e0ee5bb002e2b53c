/*
 * Collects an e-mail address for password recovery, validated against the platform e-mail pattern,
 * and closes on send only when the field is filled and shows no error.
 */
package pl.cybero.ui.main.dialogs;

import android.content.Context;
import android.util.Patterns;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;
import pl.cybero.helpers.InputValidator;
import pl.cybero.ui.base.BaseDialogFragment;

public class ForgotPasswordDialog extends BaseDialogFragment {

    @BindView(R.id.forgot_password_input_layout)
    TextInputLayout forgotPasswordInputLayout;

    public static ForgotPasswordDialog newInstance() {
        return new ForgotPasswordDialog();
    }

    /**
     * Nothing is injected here, so unlike the other dialogs this one never casts its activity to
     * MainActivity.
     */
    @Override
    protected void initViews() {
    }

    @Override
    public int getAnimationStyle() {
        return R.style.SlideDialogAnimationStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forgot_password_dialog;
    }

    @Override
    protected void injectDependencies(Context context) {
        InputValidator.bindPatternValidation(forgotPasswordInputLayout, Patterns.EMAIL_ADDRESS, getString(R.string.email_validation));
    }

    @OnClick
    void onForgotPasswordBackBtnClick() {
        dismiss();
    }

    @OnClick
    void onForgotPasswordSendBtnClick() {
        // Empty input keeps the dialog open even when no error is shown, and so does a visible
        // error with text present.
        if (!forgotPasswordInputLayout.getEditText().getText().toString().isEmpty() && forgotPasswordInputLayout.getError() == null) {
            dismiss();
        }
    }


}
