/*
 * Connects ChangePasswordDialog to its inflated layout. The constructor stores the two input
 * layouts in the dialog's fields and routes the save and back buttons to the dialog's click
 * handlers. unbind reverses this once, dropping the references between the binding, the dialog and
 * the views.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
  private ChangePasswordDialog target;

  /**
   * The buttons are held only so unbind can remove their listeners.
   */
  private View saveBtnView;

  private View backBtnView;

  public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is absent or the view has another type, and
    // names the field or method in the message.
    target.changePasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.change_password_text_input_layout, "field 'changePasswordTextInputLayout'", TextInputLayout.class);
    target.repeatPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPasswordTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSaveButtonClick'");
    saveBtnView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordDialog target = this.target;
    // A second call fails here because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordTextInputLayout = null;
    target.repeatPasswordTextInputLayout = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
