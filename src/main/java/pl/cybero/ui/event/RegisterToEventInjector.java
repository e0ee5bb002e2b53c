package pl.cybero.ui.event;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

/**
 * Assigns fields directly, so user and session must not be private.
 */
public final class RegisterToEventInjector {

  /**
   * This fills the session field with the TokenStorage used for the request token.
   */
  public static void injectSession(RegisterToEventActivity registerToEventActivity, TokenStorage session) {
    registerToEventActivity.session = session;
  }

  public static void injectUser(RegisterToEventActivity registerToEventActivity, User user) {
    registerToEventActivity.user = user;
  }
}
