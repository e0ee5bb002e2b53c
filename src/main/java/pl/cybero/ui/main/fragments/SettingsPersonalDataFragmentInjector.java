/*
 * Static setters for the personal-data fragment's session, user and navigator fields; each call
 * overwrites one field. Unlike the notification settings injector, this one also sets the
 * navigator.
 */
package pl.cybero.ui.main.fragments;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.main.MainNavigator;

public final class SettingsPersonalDataFragmentInjector {
  public static void injectSession(SettingsPersonalDataFragment target,
      TokenStorage session) {
    target.session = session;
  }

  public static void injectUser(SettingsPersonalDataFragment target, User user) {
    target.user = user;
  }

  public static void injectNavigator(SettingsPersonalDataFragment target,
      MainNavigator navigator) {
    target.navigator = navigator;
  }
}
