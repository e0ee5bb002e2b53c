/*
 * Wires the app's objects by hand. The constructor turns the context and the two modules into
 * providers for the user and the token storage, and each create method returns a subcomponent that
 * reads those providers from the instance that made it. A subcomponent builds its navigator
 * provider once from its own module, and its inject methods copy values into the target through
 * the project's injector and setter classes. Nothing reaches a target until that activity,
 * fragment or dialog passes itself to inject. Replacing the component in HektorApplication leaves
 * subcomponents already made tied to this one.
 */
package pl.cybero.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import pl.cybero.PreferencesHelperFactory;
import pl.cybero.PreferencesModule;
import pl.cybero.SharedPreferencesFactory;
import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.event.RegisterToEventActivity;
import pl.cybero.ui.event.RegisterToEventComponent;
import pl.cybero.ui.event.RegisterToEventInjector;
import pl.cybero.ui.event.RegisterToEventModule;
import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.login.LoginActivityFactory;
import pl.cybero.ui.login.LoginComponent;
import pl.cybero.ui.login.LoginInjector;
import pl.cybero.ui.login.LoginModule;
import pl.cybero.ui.login.LoginNavigator;
import pl.cybero.ui.login.LoginNavigatorFactory;
import pl.cybero.ui.login.fragments.LoginFragment;
import pl.cybero.ui.login.fragments.LoginFragmentInjector;
import pl.cybero.ui.login.fragments.RegisterFragment;
import pl.cybero.ui.login.fragments.RegisterFragmentInjector;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainActivityFieldSetter;
import pl.cybero.ui.main.MainComponent;
import pl.cybero.ui.main.MainModule;
import pl.cybero.ui.main.MainNavigator;
import pl.cybero.ui.main.ProvideActivityFactory;
import pl.cybero.ui.main.ProvideNavigatorFactory;
import pl.cybero.ui.main.dialogs.ChangePasswordDialog;
import pl.cybero.ui.main.dialogs.ChangeSettingValueDialog;
import pl.cybero.ui.main.dialogs.ChangeSettingValueDialogInjector;
import pl.cybero.ui.main.dialogs.CurrentEventFragmentDialog;
import pl.cybero.ui.main.dialogs.CurrentEventFragmentDialogInjector;
import pl.cybero.ui.main.dialogs.SendErrorDialog;
import pl.cybero.ui.main.dialogs.SendErrorDialogInjector;
import pl.cybero.ui.main.fragments.ActivityFragment;
import pl.cybero.ui.main.fragments.ActivityFragmentInjector;
import pl.cybero.ui.main.fragments.AvailableEventsFragment;
import pl.cybero.ui.main.fragments.EventListFragment;
import pl.cybero.ui.main.fragments.EventListFragmentInjector;
import pl.cybero.ui.main.fragments.MyEventFragment;
import pl.cybero.ui.main.fragments.MyEventFragmentInjector;
import pl.cybero.ui.main.fragments.SettingsNotificationFragment;
import pl.cybero.ui.main.fragments.SettingsNotificationFragmentInjector;
import pl.cybero.ui.main.fragments.SettingsPersonalDataFragment;
import pl.cybero.ui.main.fragments.SettingsPersonalDataFragmentInjector;
import pl.cybero.ui.main.fragments.SignedEventsFragment;
import pl.cybero.ui.main.fragments.UpcomingEventFragment;
import pl.cybero.ui.main.fragments.UpcomingEventFragmentInjector;

/**
 * The AppComponent that Dagger's processor would generate: it builds its subcomponents and injects
 * through the project's factories and injectors. Each subcomponent keeps one navigator, so the
 * activity and its fragments share it and back reaches the fragment shown last; the user always
 * comes from the UserModule it was built with.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read through user() on every injection rather than once, so the value comes from UserFactory
     * at the moment each target is injected.
     */
    private final Provider<User> userProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() goes back to PreferencesHelperFactory rather than
     * returning a kept instance.
     */
    private final Provider<TokenStorage> tokenStorageProvider;

    public DaggerAppComponent(Context context, PreferencesModule preferencesModule, UserModule userModule) {
        this.userProvider = new UserFactory(userModule);
        // The context is wrapped in a fixed-instance provider, so the preferences factory always
        // receives this same context; the token storage below is built on top of these
        // preferences.
        Provider<SharedPreferences> preferencesProvider =
                SharedPreferencesFactory.create(preferencesModule, InstanceFactory.create(context));
        this.tokenStorageProvider = PreferencesHelperFactory.create(preferencesModule, preferencesProvider);
    }

    private User user() {
        return userProvider.get();
    }

    @Override
    public LoginComponent createLoginComponent(LoginModule module) {
        return new LoginComponentImpl(module);
    }

    @Override
    public MainComponent createMainComponent(MainModule module) {
        // Each call makes a new MainComponentImpl and therefore a new navigator; targets injected
        // through different calls do not share it.
        return new MainComponentImpl(module);
    }

    @Override
    public RegisterToEventComponent createEventComponent(RegisterToEventModule module) {
        // Has no navigator of its own; the registration screen gets only the token storage and the
        // user, session first.
        return new RegisterToEventComponent() {
            @Override
            public RegisterToEventActivity inject(RegisterToEventActivity activity) {
                RegisterToEventInjector.injectSession(activity, tokenStorageProvider.get());
                RegisterToEventInjector.injectUser(activity, user());
                return activity;
            }
        };
    }

    private final class LoginComponentImpl implements LoginComponent {
        private final Provider<LoginNavigator> navigatorProvider;

        LoginComponentImpl(LoginModule module) {
            // DoubleCheck runs LoginNavigatorFactory, which is handed LoginActivityFactory's
            // provider, on the first get() and returns that result on every later one; a second
            // createLoginComponent call starts over with a new navigator.
            navigatorProvider = DoubleCheck.provider(LoginNavigatorFactory.create(module, LoginActivityFactory.create(module)));
        }

        @Override
        public LoginActivity inject(LoginActivity activity) {
            LoginInjector.injectNavigator(activity, navigatorProvider.get());
            return activity;
        }

        @Override
        public void inject(LoginFragment fragment) {
            // LoginFragment needs the token storage as well as the navigator; RegisterFragment
            // below gets only the navigator.
            LoginFragmentInjector.setSession(fragment, tokenStorageProvider.get());
            LoginFragmentInjector.setNavigator(fragment, navigatorProvider.get());
        }

        @Override
        public void inject(RegisterFragment fragment) {
            RegisterFragmentInjector.setNavigator(fragment, navigatorProvider.get());
        }
    }

    private final class MainComponentImpl implements MainComponent {
        private final Provider<MainNavigator> navigatorProvider;

        MainComponentImpl(MainModule module) {
            // Built like the login navigator, from ProvideNavigatorFactory over
            // ProvideActivityFactory for this MainModule, and kept by DoubleCheck for the life of
            // this component.
            navigatorProvider = DoubleCheck.provider(ProvideNavigatorFactory.create(module, ProvideActivityFactory.create(module)));
        }

        /**
         * Sets the session and user common to the event-list fragments. Upcoming events run this
         * first and then set their own user and navigator; available and signed events get nothing
         * more.
         */
        private void injectEventList(EventListFragment fragment) {
            EventListFragmentInjector.injectSession(fragment, tokenStorageProvider.get());
            EventListFragmentInjector.injectUser(fragment, user());
        }

        @Override
        public MainActivity inject(MainActivity activity) {
            MainActivityFieldSetter.setNavigator(activity, navigatorProvider.get());
            MainActivityFieldSetter.setSession(activity, tokenStorageProvider.get());
            MainActivityFieldSetter.setUser(activity, user());
            return activity;
        }

        @Override
        public void inject(MyEventFragment myEventFragment) {
            MyEventFragmentInjector.injectNavigator(myEventFragment, navigatorProvider.get());
        }

        @Override
        public void inject(UpcomingEventFragment upcomingEventFragment) {
            injectEventList(upcomingEventFragment);
            // user() is asked once more for UpcomingEventFragmentInjector, separately from the
            // call inside injectEventList.
            UpcomingEventFragmentInjector.injectUser(upcomingEventFragment, user());
            UpcomingEventFragmentInjector.injectNavigator(upcomingEventFragment, navigatorProvider.get());
        }

        @Override
        public void inject(CurrentEventFragmentDialog currentEventFragmentDialog) {
            CurrentEventFragmentDialogInjector.injectSession(currentEventFragmentDialog, tokenStorageProvider.get());
            CurrentEventFragmentDialogInjector.injectUser(currentEventFragmentDialog, user());
        }

        @Override
        public void inject(ActivityFragment activityFragment) {
            ActivityFragmentInjector.injectSession(activityFragment, tokenStorageProvider.get());
            ActivityFragmentInjector.injectUser(activityFragment, user());
            ActivityFragmentInjector.injectNavigator(activityFragment, navigatorProvider.get());
        }

        @Override
        public void inject(SettingsNotificationFragment settingsNotificationFragment) {
            // The notification settings need only session and user; unlike personal data below,
            // they never get the navigator.
            SettingsNotificationFragmentInjector.injectSession(settingsNotificationFragment, tokenStorageProvider.get());
            SettingsNotificationFragmentInjector.injectUser(settingsNotificationFragment, user());
        }

        @Override
        public void inject(AvailableEventsFragment availableEventsFragment) {
            injectEventList(availableEventsFragment);
        }

        @Override
        public void inject(SignedEventsFragment signedEventsFragment) {
            injectEventList(signedEventsFragment);
        }

        @Override
        public void inject(SettingsPersonalDataFragment settingsPersonalDataFragment) {
            SettingsPersonalDataFragmentInjector.injectSession(settingsPersonalDataFragment, tokenStorageProvider.get());
            SettingsPersonalDataFragmentInjector.injectUser(settingsPersonalDataFragment, user());
            SettingsPersonalDataFragmentInjector.injectNavigator(settingsPersonalDataFragment, navigatorProvider.get());
        }

        @Override
        public void inject(ChangePasswordDialog changePasswordDialog) {
        }

        @Override
        public void inject(SendErrorDialog sendErrorDialog) {
            // The error dialog gets the user but no token storage.
            SendErrorDialogInjector.injectUser(sendErrorDialog, user());
        }

        @Override
        public void inject(ChangeSettingValueDialog changeSettingValueDialog) {
            ChangeSettingValueDialogInjector.injectSession(changeSettingValueDialog, tokenStorageProvider.get());
            ChangeSettingValueDialogInjector.injectUser(changeSettingValueDialog, user());
        }
    }
}
