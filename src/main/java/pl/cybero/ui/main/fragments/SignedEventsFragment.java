/*
 * An event list screen filled from the event manager's registered events, which injects its
 * dependencies through the main component when its views are set up.
 */
package pl.cybero.ui.main.fragments;

import java.util.List;

import pl.cybero.data.models.Event;

public class SignedEventsFragment extends EventListFragment {
  public static SignedEventsFragment newInstance() {
    return new SignedEventsFragment();
  }

  @Override
  protected void initViews() {
    getMainComponent().inject(this);
  }

  @Override
  public List<Event> getEvents() {
    return getEventManager().getRegisteredEvents();
  }
}
