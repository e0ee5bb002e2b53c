/*
 * Dagger subcomponent for the login screens; a single LoginModule instance backs injection of the
 * activity and of both fragments.
 */
package pl.cybero.ui.login;

import dagger.Subcomponent;

import pl.cybero.ui.login.fragments.LoginFragment;
import pl.cybero.ui.login.fragments.RegisterFragment;

@Subcomponent (
    modules = {
        LoginModule.class
    }
)
public interface LoginComponent {

  LoginActivity inject(LoginActivity activity);
  void inject(LoginFragment fragment);
  void inject(RegisterFragment fragment);
}
