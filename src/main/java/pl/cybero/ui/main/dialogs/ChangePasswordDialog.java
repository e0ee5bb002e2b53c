/*
 * Shows a password-change form whose two input layouts are tied together by InputValidator with a
 * too-short message and a mismatch message. Both buttons close the dialog.
 * ChangePasswordDialog_ViewBinding fills the view fields, and the dagger component comes from the
 * hosting MainActivity.
 */
package pl.cybero.ui.main.dialogs;

import android.content.Context;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;
import pl.cybero.helpers.InputValidator;
import pl.cybero.ui.base.BaseDialogFragment;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainComponent;

public class ChangePasswordDialog extends BaseDialogFragment {

    @BindView(R.id.change_password_text_input_layout)
    TextInputLayout changePasswordTextInputLayout;

    @BindView(R.id.repeat_password)
    TextInputLayout repeatPasswordTextInputLayout;


    public static ChangePasswordDialog newInstance() {
        return new ChangePasswordDialog();
    }

    @Override
    protected void initViews() {
        getMainComponent().inject(this);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.SlideDialogAnimationStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_password_dialog;
    }

    /**
     * The dialog must be attached to a MainActivity: any other host fails the cast, and a detached
     * dialog has no activity to ask.
     */
    public MainComponent getMainComponent() {
        return ((MainActivity) getActivity()).getComponent();
    }

    @Override
    protected void injectDependencies(Context context) {
        // This reads both bound layouts, so it has to run after view binding has filled them.
        InputValidator.bindPasswordConfirmation(changePasswordTextInputLayout, repeatPasswordTextInputLayout,
                getString(R.string.password_to_short_error), getString(R.string.different_password));
    }

    @OnClick
    void onBackBtnClick() {
        dismiss();
    }

    @OnClick
    void onSaveButtonClick() {
        dismiss();
    }
}
