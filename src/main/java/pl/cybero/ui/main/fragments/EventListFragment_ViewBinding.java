/*
 * Connects EventListFragment's refresh layout, shimmer list and empty-state text to views found by
 * id in the source view. Each lookup throws when the view is missing or has another type. unbind()
 * sets the three fields back to null.
 */
package pl.cybero.ui.main.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import pl.cybero.R;

public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment target;

  public EventListFragment_ViewBinding(EventListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.eventRecycleView = Utils.findRequiredViewAsType(source, R.id.event_recycle_view, "field 'eventRecycleView'", ShimmerRecyclerView.class);
    target.emptyListTextView = Utils.findRequiredViewAsType(source, R.id.empty_list_text_view, "field 'emptyListTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventListFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.eventRecycleView = null;
    target.emptyListTextView = null;
  }
}
