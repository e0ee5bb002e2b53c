/*
 * Binds RegisterFragment to its inflated layout. The constructor assigns the seven text-input
 * fields and attaches debouncing click listeners for the back and register buttons, which call the
 * fragment's handlers. unbind reverses this: it clears the fields and detaches the listeners. The
 * two button views are kept here only so that unbind can reach them.
 */
package pl.cybero.ui.login.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View backBtn;

  private View registerBtn;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the described field when the id is missing or the
    // view is not a TextInputLayout, so the register layout must contain all seven.
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.register_fragment_name_edit_text, "field 'nameEditText'", TextInputLayout.class);
    target.surnameEditText = Utils.findRequiredViewAsType(source, R.id.register_fragment_surname_edit_text, "field 'surnameEditText'", TextInputLayout.class);
    target.contractNumberEditText = Utils.findRequiredViewAsType(source, R.id.register_fragment_contract_number_edit_text, "field 'contractNumberEditText'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.register_fragment_email_edit_text, "field 'emailEditText'", TextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.register_fragment_telephone_edit_text, "field 'phoneEditText'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.change_password_text_input_layout, "field 'passwordEditText'", TextInputLayout.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPasswordEditText'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_fragment_back_btn, "method 'onBackButtonClick'");
    backBtn = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap does not fire a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterBtnClick'");
    registerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared right after the check so
    // that the check works on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a discarded layout. After this,
    // the fragment's handlers must not touch those fields.
    target.nameEditText = null;
    target.surnameEditText = null;
    target.contractNumberEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;

    // With the listeners removed, the old buttons can no longer call into the fragment.
    backBtn.setOnClickListener(null);
    backBtn = null;
    registerBtn.setOnClickListener(null);
    registerBtn = null;
  }
}
