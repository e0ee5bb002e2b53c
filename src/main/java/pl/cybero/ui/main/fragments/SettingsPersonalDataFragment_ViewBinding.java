/*
 * Connects the personal-data fragment to its layout: it assigns six view fields and attaches click
 * listeners to five buttons that call the fragment's handler methods. The binding keeps the five
 * button views so that unbind can detach their listeners. Unbind then sets the fragment's fields
 * and the binding's own references to null. Create it after the view is inflated; unbind may be
 * called only once.
 */
package pl.cybero.ui.main.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.cybero.R;

public class SettingsPersonalDataFragment_ViewBinding implements Unbinder {
  private SettingsPersonalDataFragment target;

  /**
   * Kept so unbind can remove the listener; a listener left on the view would keep the fragment
   * reachable through the target it captures.
   */
  private View logoutBtn;

  private View emailEditBtn;

  private View phoneEditBtn;

  private View changePasswordBtn;

  private View changeImageBtn;

  public SettingsPersonalDataFragment_ViewBinding(final SettingsPersonalDataFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.userPhotoCircuitalImageView = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userPhotoCircuitalImageView'", ImageView.class);
    target.settingsNameEditText = Utils.findRequiredViewAsType(source, R.id.settings_name, "field 'settingsNameEditText'", EditText.class);
    target.settingsSurnameEditText = Utils.findRequiredViewAsType(source, R.id.settings_surname, "field 'settingsSurnameEditText'", EditText.class);
    target.settingsContractNumberEditText = Utils.findRequiredViewAsType(source, R.id.settings_contract_number, "field 'settingsContractNumberEditText'", EditText.class);
    target.settingsEmailEditText = Utils.findRequiredViewAsType(source, R.id.settings_email, "field 'settingsEmailEditText'", EditText.class);
    target.settingsPhoneEditText = Utils.findRequiredViewAsType(source, R.id.settings_phone, "field 'settingsPhoneEditText'", EditText.class);
    // The local view is reused for each button: it is looked up, stored in its field and then
    // given its listener, in that order for every button.
    view = Utils.findRequiredView(source, R.id.settings_email_edit_btn, "method 'onSettingsEmailEditBtn'");
    emailEditBtn = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment's package-private handler, which this class can reach because both
        // are in the same package.
        target.onSettingsEmailEditBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_phone_edit_btn, "method 'onSettingsPhoneEditBtn'");
    phoneEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsPhoneEditBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_change_password_btn, "method 'onChangePasswordBtn'");
    changePasswordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logout_btn, "method 'onLogoutBtnClick'");
    logoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_image_btn, "method 'onChangePhotoBtnClick'");
    changeImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePhotoBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsPersonalDataFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoCircuitalImageView = null;
    target.settingsNameEditText = null;
    target.settingsSurnameEditText = null;
    target.settingsContractNumberEditText = null;
    target.settingsEmailEditText = null;
    target.settingsPhoneEditText = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the fragment.
    emailEditBtn.setOnClickListener(null);
    emailEditBtn = null;
    phoneEditBtn.setOnClickListener(null);
    phoneEditBtn = null;
    changePasswordBtn.setOnClickListener(null);
    changePasswordBtn = null;
    logoutBtn.setOnClickListener(null);
    logoutBtn = null;
    changeImageBtn.setOnClickListener(null);
    changeImageBtn = null;
  }
}
