/*
 * Sets the activity's navigator field directly, so that field cannot be private.
 */
package pl.cybero.ui.login;

public final class LoginInjector {
  public static void injectNavigator(LoginActivity loginActivity, LoginNavigator navigator) {
    loginActivity.navigator = navigator;
  }
}
