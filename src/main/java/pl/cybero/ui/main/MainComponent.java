/*
 * Lists every object that can receive dependencies from the main scope: the main activity, its
 * fragments and its dialogs. MainActivity creates one from the app component with a MainModule and
 * passes itself to inject.
 */
package pl.cybero.ui.main;

import pl.cybero.ui.main.dialogs.ChangePasswordDialog;
import pl.cybero.ui.main.dialogs.ChangeSettingValueDialog;
import pl.cybero.ui.main.dialogs.CurrentEventFragmentDialog;
import pl.cybero.ui.main.dialogs.SendErrorDialog;
import pl.cybero.ui.main.fragments.ActivityFragment;
import pl.cybero.ui.main.fragments.AvailableEventsFragment;
import pl.cybero.ui.main.fragments.MyEventFragment;
import pl.cybero.ui.main.fragments.SettingsNotificationFragment;
import pl.cybero.ui.main.fragments.SettingsPersonalDataFragment;
import pl.cybero.ui.main.fragments.SignedEventsFragment;
import pl.cybero.ui.main.fragments.UpcomingEventFragment;

public interface MainComponent {

    /**
     * Unlike the other overloads, this one returns the activity it was given.
     */
    MainActivity inject(MainActivity activity);

    void inject(MyEventFragment myEventFragment);

    void inject(UpcomingEventFragment upcomingEventFragment);

    void inject(CurrentEventFragmentDialog currentEventFragmentDialog);

    void inject(ActivityFragment activityFragment);

    void inject(SettingsNotificationFragment settingsNotificationFragment);

    void inject(AvailableEventsFragment availableEventsFragment);

    void inject(SignedEventsFragment signedEventsFragment);

    void inject(SettingsPersonalDataFragment settingsPersonalDataFragment);

    void inject(ChangePasswordDialog changePasswordDialog);

    void inject(SendErrorDialog sendErrorDialog);

    void inject(ChangeSettingValueDialog changeSettingValueDialog);
}
