/*
 * Binds RegisterToEventActivity's six TextInputLayout fields and its two buttons within a given
 * root view, and undoes all of it in unbind. Each lookup fails with the quoted field or method
 * name if the id is missing or has the wrong type. Clicks go through DebouncingOnClickListener,
 * which ignores a click that arrives right after another, so a double tap does not fire
 * onSignMeClicked twice.
 */
package pl.cybero.ui.event;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.cybero.R;

public class RegisterToEventActivity_ViewBinding implements Unbinder {
  private RegisterToEventActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners; the text fields need no
   * such reference.
   */
  private View signMeView;

  private View backView;

  @UiThread
  public RegisterToEventActivity_ViewBinding(final RegisterToEventActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.activity_register_to_event_name_edit_text, "field 'name'", TextInputLayout.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.activity_register_to_event_surname_edit_text, "field 'surname'", TextInputLayout.class);
    target.pesel = Utils.findRequiredViewAsType(source, R.id.activity_register_to_event_pesel_edit_text, "field 'pesel'", TextInputLayout.class);
    target.massEventNumber = Utils.findRequiredViewAsType(source, R.id.activity_register_to_event_mass_event_number_edit_text, "field 'massEventNumber'", TextInputLayout.class);
    target.massEventOwner = Utils.findRequiredViewAsType(source, R.id.activity_register_to_event_mass_event_owner_edit_text, "field 'massEventOwner'", TextInputLayout.class);
    target.pofNumber = Utils.findRequiredViewAsType(source, R.id.activity_register_to_event_pof_number_edit_text, "field 'pofNumber'", TextInputLayout.class);
    // Looked up as a plain View, since only its click is used.
    view = Utils.findRequiredView(source, R.id.activity_register_to_event_sing_me_btn, "method 'onSignMeClicked'");
    signMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignMeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_to_event_back_btn, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterToEventActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.surname = null;
    target.pesel = null;
    target.massEventNumber = null;
    target.massEventOwner = null;
    target.pofNumber = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, so the buttons
    // no longer reference it.
    signMeView.setOnClickListener(null);
    signMeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
