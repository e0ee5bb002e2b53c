package pl.cybero.ui.event;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

/**
 * Assigns fields directly, so user and eventRepository must not be private.
 */
public final class RegisterToEventInjector {

  /**
   * This fills the eventRepository field with the TokenStorage used for the request token.
   */
  public static void injectEventRepository(RegisterToEventActivity registerToEventActivity, TokenStorage eventRepository) {
    registerToEventActivity.eventRepository = eventRepository;
  }

  public static void injectUser(RegisterToEventActivity registerToEventActivity, User user) {
    registerToEventActivity.user = user;
  }
}
