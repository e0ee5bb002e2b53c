/*
 * Static setters that copy the session, user and navigator into an ActivityFragment's fields; each
 * call overwrites one field, so they can run in any order.
 */
package pl.cybero.ui.main.fragments;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.main.MainNavigator;

public final class ActivityFragmentInjector {
  public static void injectSession(ActivityFragment target,
      TokenStorage session) {
    target.session = session;
  }

  public static void injectUser(ActivityFragment target, User user) {
    target.user = user;
  }

  public static void injectNavigator(ActivityFragment target,
      MainNavigator navigator) {
    target.navigator = navigator;
  }
}
