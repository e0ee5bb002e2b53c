/*
 * Binds LoginFragment to its inflated layout. The constructor assigns the four layout fields and
 * attaches debouncing click listeners that call the fragment's three button handlers; unbind
 * undoes both. The button views are kept here only so that unbind can detach their listeners.
 */
package pl.cybero.ui.login.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginBtn;

  private View registerBtn;

  private View forgotPasswordBtn;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the described field when the id is missing or the
    // view has another type, so the layout must contain every one of these views.
    target.loginInputLayout = Utils.findRequiredViewAsType(source, R.id.login_fragment_login_input_layout, "field 'loginInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.login_fragment_password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.loginLoadingViewLayout = Utils.findRequiredViewAsType(source, R.id.login_loading_view, "field 'loginLoadingViewLayout'", LinearLayout.class);
    target.loginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'loginView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterBtnClick'");
    registerBtn = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, which keeps a
    // quick double tap from firing a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginBtnClick'");
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_btn, "method 'onForgotPasswordBtnClick'");
    forgotPasswordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared right after the check so
    // that the check works on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a discarded layout. After this,
    // the fragment's handlers must not touch those fields.
    target.loginInputLayout = null;
    target.passwordInputLayout = null;
    target.loginLoadingViewLayout = null;
    target.loginView = null;

    // With the listeners removed, the old buttons can no longer call into the fragment.
    loginBtn.setOnClickListener(null);
    loginBtn = null;
    registerBtn.setOnClickListener(null);
    registerBtn = null;
    forgotPasswordBtn.setOnClickListener(null);
    forgotPasswordBtn = null;
  }
}
