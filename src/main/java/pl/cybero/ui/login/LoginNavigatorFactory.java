/*
 * Dagger factory that takes the activity from its provider on every get and passes it to
 * LoginModule.provideLoginNavigator, so each call yields a new navigator. A null result from the
 * module is rejected with a NullPointerException carrying the given message.
 */
package pl.cybero.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginNavigatorFactory implements Factory<LoginNavigator> {
  private final LoginModule module;
  private final Provider<LoginActivity> activityProvider;

  public LoginNavigatorFactory(LoginModule module, Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LoginNavigatorFactory create(LoginModule module, Provider<LoginActivity> activityProvider) {
    return new LoginNavigatorFactory(module, activityProvider);
  }

  @Override
  public LoginNavigator get() {
    return Preconditions.checkNotNull(
        module.provideLoginNavigator(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
