/*
 * Binds a ForgotPasswordDialog to its layout. The constructor finds the input layout and two
 * buttons in the given root view, stores the input layout on the dialog, and routes button clicks
 * to the dialog's handlers. unbind reverses this once by clearing the dialog's field and the
 * listeners.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it; null marks the bindings as released, so a
     * second unbind throws.
     */
    private ForgotPasswordDialog target;

    private View backButtonView;

    private View sendButtonView;

    public ForgotPasswordDialog_ViewBinding(final ForgotPasswordDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an error naming the described field or method when the id is
        // missing or the view has the wrong type.
        target.forgotPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.forgot_password_input_layout, "field 'forgotPasswordInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.forgot_password_back_btn, "method 'onForgotPasswordBackBtnClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordBackBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_send_button, "method 'onForgotPasswordSendBtnClick'");
        sendButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordSendBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgotPasswordInputLayout = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
