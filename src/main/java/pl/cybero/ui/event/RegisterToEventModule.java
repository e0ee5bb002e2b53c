/*
 * Dagger module created for each screen with the activity that opens it.
 */
package pl.cybero.ui.event;

import dagger.Module;

@Module
public class RegisterToEventModule {

  private RegisterToEventActivity activity;

  public RegisterToEventModule(RegisterToEventActivity activity) {
    this.activity = activity;
  }
}
