/*
 * Holds the activity whose scope it serves, and builds that scope's navigator.
 */
package pl.cybero.ui.main;

public class MainModule {
    private MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity = activity;
    }

    MainActivity getActivity() {
        return activity;
    }

    /**
     * Returns a new MainNavigator on every call.
     */
    MainNavigator provideNavigator(MainActivity activity) {
        return new MainNavigator(activity);
    }
}
