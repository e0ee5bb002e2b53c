/*
 * Connects an event row's holder to its views. The constructor looks up the name, date and place
 * texts and the sign-up button in the row view. It fails at once if any of them is missing or has
 * the wrong type. It also routes button clicks to onSignMeBtnClick. unbind undoes all of this
 * exactly once.
 */
package pl.cybero.ui.main.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.cybero.R;

public class EventAdapter$UpcomingEventViewHolder_ViewBinding implements Unbinder {
    private EventAdapter.UpcomingEventViewHolder target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View signMeButtonView;

    public EventAdapter$UpcomingEventViewHolder_ViewBinding(final EventAdapter.UpcomingEventViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.sign_me_btn, "field 'signMeButton' and method 'onSignMeBtnClick'");
        target.signMeButton = Utils.castView(view, R.id.sign_me_btn, "field 'signMeButton'", Button.class);
        signMeButtonView = view;
        // The debouncing listener drops rapid repeated clicks, so one tap does not sign up twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignMeBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        EventAdapter.UpcomingEventViewHolder target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.date = null;
        target.place = null;
        target.signMeButton = null;

        // Removing the listener stops a later click from reaching a holder whose fields are now
        // null.
        signMeButtonView.setOnClickListener(null);
        signMeButtonView = null;
    }
}
