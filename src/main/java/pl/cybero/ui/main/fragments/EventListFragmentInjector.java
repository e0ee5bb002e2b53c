/*
 * Static setters that assign the session and user fields of an EventListFragment; each call
 * overwrites one field.
 */
package pl.cybero.ui.main.fragments;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

public final class EventListFragmentInjector {
  public static void injectSession(EventListFragment target,
      TokenStorage session) {
    target.session = session;
  }

  public static void injectUser(EventListFragment target, User user) {
    target.user = user;
  }
}
