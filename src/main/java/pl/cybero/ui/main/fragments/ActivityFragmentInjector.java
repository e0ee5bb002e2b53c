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

  /**
   * The presenter is stored in the field named navigator, not presenter.
   */
  public static void injectPresenter(ActivityFragment target,
      MainNavigator presenter) {
    target.navigator = presenter;
  }
}
