/*
 * Declares factory methods that each take a screen module and return the matching login, main or
 * event-registration subcomponent.
 */
package pl.cybero.data;

import pl.cybero.ui.event.RegisterToEventComponent;
import pl.cybero.ui.event.RegisterToEventModule;
import pl.cybero.ui.login.LoginComponent;
import pl.cybero.ui.login.LoginModule;
import pl.cybero.ui.main.MainComponent;
import pl.cybero.ui.main.MainModule;

public interface AppComponent {
    LoginComponent createLoginComponent(LoginModule module);

    MainComponent createMainComponent(MainModule module);

    RegisterToEventComponent createEventComponent(RegisterToEventModule module);
}
