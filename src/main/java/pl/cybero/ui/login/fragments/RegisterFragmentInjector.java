/*
 * Static setter that assigns RegisterFragment's package-private navigator field from outside the
 * class.
 */
package pl.cybero.ui.login.fragments;

import pl.cybero.ui.login.LoginNavigator;

public final class RegisterFragmentInjector {
  public static void setNavigator(RegisterFragment instance, LoginNavigator navigator) {
    instance.navigator = navigator;
  }
}
