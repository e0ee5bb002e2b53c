package pl.cybero.ui.main.fragments;

import pl.cybero.data.models.User;
import pl.cybero.ui.main.MainNavigator;

/**
 * Only user and navigator are set here. The inherited EventListFragment fields are set by
 * EventListFragmentInjector.
 */
public final class UpcomingEventFragmentInjector {
  public static void injectUser(UpcomingEventFragment target, User user) {
    target.user = user;
  }

  public static void injectNavigator(UpcomingEventFragment target,
      MainNavigator navigator) {
    target.navigator = navigator;
  }
}
