/*
 * Recycler adapter for a list of events. setEvents replaces the list, reports whether it is empty
 * and redraws. Each row shows the event's name and places, plus a sign-up button. The button's
 * visibility and state come from the event's timing and registration. Row clicks send the position
 * to the MainItemListener, and button clicks send the event and button.
 */
package pl.cybero.ui.main.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pl.cybero.R;
import pl.cybero.data.models.Event;
import pl.cybero.ui.base.BaseAdapter;
import pl.cybero.ui.main.EmptyStateListener;
import pl.cybero.ui.main.MainItemListener;

public class EventAdapter extends BaseAdapter {

    private MainItemListener listener;
    private EmptyStateListener emptyListener;

    /**
     * Owned by the adapter. setEvents copies into it and never stores the caller's list.
     */
    private List<Event> events;

    public EventAdapter(Context context, MainItemListener listener, EmptyStateListener emptyListener) {
        super(context);
        this.listener = listener;
        this.emptyListener = emptyListener;
        events = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * A null argument throws at addAll. An empty list reports true to the empty listener and
     * leaves the list with no rows.
     */
    public void setEvents(List<Event> events) {
        this.events.clear();
        this.events.addAll(events);
        emptyListener.onEmptyStateChanged(events.isEmpty());
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseVH, final int position) {
        UpcomingEventViewHolder vh = (UpcomingEventViewHolder) baseVH;
        vh.bind(events.get(position));
        // The position is captured when the row is bound. A click reports that value, even if the
        // list has changed since.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.event_list_item_view, parent, false);
        return new UpcomingEventViewHolder(itemView);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Event getEvent(int position) {
        return events.get(position);
    }

    public class UpcomingEventViewHolder extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.place)
        TextView place;

        @BindView(R.id.sign_me_btn)
        Button signMeButton;

        Event event;

        public UpcomingEventViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The event is stored so that a button click can pass it on.
         */
        public void bind(Event event) {
            this.event = event;

            this.name.setText(event.getName());
            this.date.setText(event.getEventPlaceDescription());
            this.place.setText(event.getPlace());

            // A recycled holder may still have the button hidden from a previous item
            signMeButton.setVisibility(View.VISIBLE);
            // Past events and events whose registration is closed at the current time hide the
            // button. For example, an open event the user has joined shows a selected button
            // labelled sign_out.
            if (event.isPast() || !event.isRegistrationOpen(System.currentTimeMillis())) {
                signMeButton.setVisibility(View.GONE);
            } else if (event.isRegistered()) {
                signMeButton.setSelected(true);
                signMeButton.setText(context.getString(R.string.sign_out));
            } else if (!event.isRegistered()) {
                signMeButton.setSelected(false);
                signMeButton.setText(context.getString(R.string.sign_me));
            }
        }

        @OnClick(R.id.sign_me_btn)
        void onSignMeBtnClick() {
            // A click on a full event does nothing, even when the user is already registered.
            if (!event.isFull()) {
                listener.onSignMeClick(event, signMeButton);
            }
        }
    }
}
