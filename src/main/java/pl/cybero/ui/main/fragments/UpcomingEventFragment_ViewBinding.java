/*
 * Extends the event list binding with the upcoming screen's three header views. The parent binds
 * its own fields first through super, and unbind clears this class's fields before the parent
 * clears the inherited ones.
 */
package pl.cybero.ui.main.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.cybero.R;

public class UpcomingEventFragment_ViewBinding extends EventListFragment_ViewBinding {
  private UpcomingEventFragment target;

  public UpcomingEventFragment_ViewBinding(UpcomingEventFragment target, View source) {
    super(target, source);

    this.target = target;

    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_text_view, "field 'welcomeTextView'", TextView.class);
    target.signedEventTextView = Utils.findRequiredViewAsType(source, R.id.signed_event_text_view, "field 'signedEventTextView'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpcomingEventFragment target = this.target;
    // A second unbind throws here, before either this class or the parent clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeTextView = null;
    target.signedEventTextView = null;
    target.profileImage = null;

    // The parent's unbind clears the inherited event list fields and enforces its own once-only
    // check.
    super.unbind();
  }
}
