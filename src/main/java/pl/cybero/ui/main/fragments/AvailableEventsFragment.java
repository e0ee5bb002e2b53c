/*
 * An event list screen filled from the event manager's past events, which injects its dependencies
 * through the main component when its views are set up.
 */
package pl.cybero.ui.main.fragments;

import java.util.List;

import pl.cybero.data.models.Event;

public class AvailableEventsFragment extends EventListFragment {
  public static AvailableEventsFragment newInstance() {
    return new AvailableEventsFragment();
  }

  @Override
  protected void initViews() {
    getMainComponent().inject(this);
  }

  @Override
  public List<Event> getEvents() {
    return getEventManager().getPastEvents();
  }
}
