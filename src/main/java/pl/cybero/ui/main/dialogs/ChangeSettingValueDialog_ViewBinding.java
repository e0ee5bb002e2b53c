/*
 * Connects ChangeSettingValueDialog to its inflated view. The input layout and its edit text go
 * into the dialog's fields, and the save and back buttons call onSaveButtonClick and
 * onBackBtnClick. unbind undoes all of this and may run only once.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;

public class ChangeSettingValueDialog_ViewBinding implements Unbinder {
  private ChangeSettingValueDialog target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View saveBtnView;

  private View backBtnView;

  public ChangeSettingValueDialog_ViewBinding(ChangeSettingValueDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or belongs to a view of another
    // type.
    target.changeSettingValueInputLayout = Utils.findRequiredViewAsType(source, R.id.change_setting_value_layout, "field 'changeSettingValueInputLayout'", TextInputLayout.class);
    target.changeSettingValueEditText = Utils.findRequiredViewAsType(source, R.id.change_setting_value_edit_text, "field 'changeSettingValueEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSaveButtonClick'");
    saveBtnView = view;
    // The debounced listener drops a click arriving while another debounced click is still being
    // handled on the main thread.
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
    ChangeSettingValueDialog target = this.target;
    // Throws when called again after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeSettingValueInputLayout = null;
    target.changeSettingValueEditText = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
