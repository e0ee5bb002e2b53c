/*
 * Binds the notification settings fragment's three switch fields to views in an inflated layout
 * and sets them to null again on unbind, which may run only once.
 */
package pl.cybero.ui.main.fragments;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.cybero.R;

public class SettingsNotificationFragment_ViewBinding implements Unbinder {
  private SettingsNotificationFragment target;

  public SettingsNotificationFragment_ViewBinding(SettingsNotificationFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a SwitchCompat, throws at bind
    // time with an error message that names the field.
    target.pushNotificationToggleBtn = Utils.findRequiredViewAsType(source, R.id.push_notification_toggle_btn, "field 'pushNotificationToggleBtn'", SwitchCompat.class);
    target.smsNotificationToggleBtn = Utils.findRequiredViewAsType(source, R.id.sms_notification_toggle_btn, "field 'smsNotificationToggleBtn'", SwitchCompat.class);
    target.emailNotificationToggleBtn = Utils.findRequiredViewAsType(source, R.id.email_notification_toggle_btn, "field 'emailNotificationToggleBtn'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsNotificationFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushNotificationToggleBtn = null;
    target.smsNotificationToggleBtn = null;
    target.emailNotificationToggleBtn = null;
  }
}
