/*
 * Navigator for the login activity with a fixed tag for each screen, so asking for a screen that
 * is already shown does nothing. Each call creates a fresh fragment before the tag check, and that
 * check drops the fragment if the tag already exists.
 */
package pl.cybero.ui.login;

import pl.cybero.ui.base.FragmentNavigator;
import pl.cybero.ui.login.fragments.LoginFragment;
import pl.cybero.ui.login.fragments.RegisterFragment;

public class LoginNavigator extends FragmentNavigator {

  public LoginNavigator(LoginActivity activity) {
    super(activity);
  }

  public void showLoginFragmentWithTransition(SlideDirection slideDirection) {
    showFragmentWithTransition(LoginFragment.newInstance(), "TAG_FRAGMENT_LOGIN", slideDirection);
  }

  public void showLoginFragment() {
    showFragment(LoginFragment.newInstance(), "TAG_FRAGMENT_LOGIN");
  }

  public void showRegisterFragmentWithTransition(SlideDirection slideDirection) {
    showFragmentWithTransition(RegisterFragment.newInstance(), "TAG_FRAGMENT_REGISTER", slideDirection);
  }
}
