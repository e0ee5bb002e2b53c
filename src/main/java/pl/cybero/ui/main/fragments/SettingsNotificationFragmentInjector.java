package pl.cybero.ui.main.fragments;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

/**
 * Injects session and user only. This fragment takes no navigator, unlike the personal-data
 * screen.
 */
public final class SettingsNotificationFragmentInjector {
  public static void injectSession(SettingsNotificationFragment target,
      TokenStorage session) {
    target.session = session;
  }

  public static void injectUser(SettingsNotificationFragment target,
      User user) {
    target.user = user;
  }
}
