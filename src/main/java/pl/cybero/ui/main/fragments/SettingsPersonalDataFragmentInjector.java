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

  /**
   * Here the target field is named presenter, while ActivityFragmentInjector writes the same type
   * into navigator.
   */
  public static void injectPresenter(SettingsPersonalDataFragment target,
      MainNavigator presenter) {
    target.presenter = presenter;
  }
}
