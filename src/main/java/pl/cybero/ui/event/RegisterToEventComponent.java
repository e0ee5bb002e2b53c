/*
 * Dagger subcomponent over RegisterToEventModule that injects the register-to-event activity.
 */
package pl.cybero.ui.event;

import dagger.Subcomponent;

@Subcomponent (
    modules = {
        RegisterToEventModule.class
    }
)
public interface RegisterToEventComponent {

  RegisterToEventActivity inject(RegisterToEventActivity activity);
}
