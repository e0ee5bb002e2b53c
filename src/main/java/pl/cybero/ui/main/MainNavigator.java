/*
 * Fragment navigator for the main activity. showActivityFragment swaps in the activity fragment
 * under a fixed tag.
 */
package pl.cybero.ui.main;

import pl.cybero.ui.base.BaseActivity;
import pl.cybero.ui.base.FragmentNavigator;
import pl.cybero.ui.main.fragments.ActivityFragment;

public class MainNavigator extends FragmentNavigator {
    public MainNavigator(BaseActivity activity) {
        super(activity);
    }

    public void showActivityFragment() {
        // Creates a fresh ActivityFragment on each call. The tag lets the fragment be found again
        // later.
        showFragment(ActivityFragment.newInstance(), "ACTIVITY_FRAGMENT_TAG");
    }
}
