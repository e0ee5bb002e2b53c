/*
 * Connects CurrentEventFragmentDialog to its inflated layout. Ten views go into the dialog's
 * fields, and the sign, back and call-patron views forward clicks to onSignMeButtonClick,
 * onBackButtonClick and onCallPatronClicked. unbind clears every field, removes the three
 * listeners and may run only once.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.cybero.R;

public class CurrentEventFragmentDialog_ViewBinding implements Unbinder {
  private CurrentEventFragmentDialog target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View signMeBtnView;

  private View backBtnView;

  private View callPatronView;

  public CurrentEventFragmentDialog_ViewBinding(CurrentEventFragmentDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here with the field name in the message, so
    // the layout must provide every view bound below.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.current_event_title_text_view, "field 'nameTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.current_event_time, "field 'timeTextView'", TextView.class);
    target.placeTextView = Utils.findRequiredViewAsType(source, R.id.current_event_place, "field 'placeTextView'", TextView.class);
    target.currentEventContentTextView = Utils.findRequiredViewAsType(source, R.id.current_event_content, "field 'currentEventContentTextView'", TextView.class);
    target.eventApplicationStatusText = Utils.findRequiredViewAsType(source, R.id.event_application_status_text, "field 'eventApplicationStatusText'", TextView.class);
    target.eventApplicationStatusTextContainer = Utils.findRequiredViewAsType(source, R.id.event_application_status_text_container, "field 'eventApplicationStatusTextContainer'", LinearLayout.class);
    // sign_me_btn is both a field and a click target. It is found once as a plain View for the
    // listener and cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.sign_me_btn, "field 'signMeButton' and method 'onSignMeButtonClick'");
    target.signMeButton = Utils.castView(view, R.id.sign_me_btn, "field 'signMeButton'", Button.class);
    signMeBtnView = view;
    // The debounced listener drops a click that arrives before the previous debounced click has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignMeButtonClick();
      }
    });
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", LinearLayout.class);
    // patronCard is declared as a plain View, so it needs no type cast.
    target.patronCard = Utils.findRequiredView(source, R.id.event_application_patron_card, "field 'patronCard'");
    target.patronName = Utils.findRequiredViewAsType(source, R.id.event_application_patron_name, "field 'patronName'", TextView.class);
    // The back button uses current_event_back_btn, unlike the back_btn id used by the two settings
    // dialogs.
    view = Utils.findRequiredView(source, R.id.current_event_back_btn, "method 'onBackButtonClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    // call_patron has no matching field in the dialog and is kept only in callPatronView.
    view = Utils.findRequiredView(source, R.id.call_patron, "method 'onCallPatronClicked'");
    callPatronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPatronClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentEventFragmentDialog target = this.target;
    // Throws on a second call because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.timeTextView = null;
    target.placeTextView = null;
    target.currentEventContentTextView = null;
    target.eventApplicationStatusText = null;
    target.eventApplicationStatusTextContainer = null;
    target.signMeButton = null;
    target.mapLayout = null;
    target.patronCard = null;
    target.patronName = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // dialog.
    signMeBtnView.setOnClickListener(null);
    signMeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    callPatronView.setOnClickListener(null);
    callPatronView = null;
  }
}
