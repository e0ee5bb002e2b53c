/*
 * Dagger factory that returns the activity stored in LoginModule, so each get gives the same
 * instance. If the module holds null, it throws NullPointerException with the given message.
 */
package pl.cybero.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityFactory implements Factory<LoginActivity> {
  private final LoginModule module;

  public LoginActivityFactory(LoginModule module) {
    this.module = module;
  }

  public static LoginActivityFactory create(LoginModule module) {
    return new LoginActivityFactory(module);
  }

  @Override
  public LoginActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
