/*
 * Static setters that assign LoginFragment's package-private session and navigator fields from
 * outside the class, one setter per dependency.
 */
package pl.cybero.ui.login.fragments;

import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.login.LoginNavigator;

public final class LoginFragmentInjector {
  public static void setSession(LoginFragment instance, TokenStorage session) {
    instance.session = session;
  }

  public static void setNavigator(LoginFragment instance, LoginNavigator navigator) {
    instance.navigator = navigator;
  }
}
