package pl.cybero.ui.login;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module supplying the login activity it was built with.
 */
@Module
public class LoginModule {

  private LoginActivity activity;

  public LoginModule(LoginActivity activity) {
    this.activity = activity;
  }

  @Provides
  LoginActivity provideActivity() {
    return activity;
  }

  @Provides
  LoginNavigator provideLoginNavigator(LoginActivity activity) {
    // Builds a new navigator on each call, over that activity's fragment manager and container.
    return new LoginNavigator(activity);
  }
}
