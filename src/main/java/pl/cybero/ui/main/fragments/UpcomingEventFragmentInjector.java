package pl.cybero.ui.main.fragments;

import pl.cybero.data.models.User;
import pl.cybero.ui.main.MainNavigator;

/**
 * Only user and presenter are set here. The inherited EventListFragment fields are set by
 * EventListFragmentInjector.
 */
public final class UpcomingEventFragmentInjector {
  public static void injectUser(UpcomingEventFragment target, User user) {
    target.user = user;
  }

  public static void injectPresenter(UpcomingEventFragment target,
      MainNavigator presenter) {
    target.presenter = presenter;
  }
}
