/*
 * Keeps one AppComponent for the process and replaces it whole when a user logs in; both getters
 * return that same field.
 */
package pl.cybero;

import android.app.Application;
import android.content.Context;

import pl.cybero.data.AppComponent;
import pl.cybero.data.DaggerAppComponent;
import pl.cybero.data.UserModule;
import pl.cybero.data.models.User;

/**
 * Holds the app's component. setUser builds it again around the logged-in user, so every User
 * injected after that is this user.
 */
public class HektorApplication extends Application {

    private AppComponent appComponent;

    public static HektorApplication get(Context context) {
        // The cast holds only when the manifest names this class as the application, which
        // AppStartTest checks.
        return (HektorApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until setUser runs, the component's UserModule holds null.
        appComponent = new DaggerAppComponent(this, new PreferencesModule(), new UserModule(null));
    }

    public void setUser(User user) {
        // Subcomponents created after this call come from the new component; ones made earlier
        // keep the old providers.
        appComponent = new DaggerAppComponent(this, new PreferencesModule(), new UserModule(user));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The component that carries the user from setUser.
     */
    public AppComponent getUserComponent() {
        return appComponent;
    }
}
