/*
 * Login screen that builds its Dagger subcomponent from the app component, injects the navigator
 * and shows the login fragment in the content frame. Pressing back reloads the current fragment's
 * data.
 */
package pl.cybero.ui.login;

import pl.cybero.HektorApplication;
import pl.cybero.R;
import pl.cybero.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    LoginComponent component;
    LoginNavigator navigator;

    @Override

    protected void initialize() {
        component = HektorApplication.get(this).getAppComponent().createLoginComponent(new LoginModule(this));
        component.inject(this);
        navigator.showLoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_layout_activity;
    }

    @Override
    public int getContainerId() {
        return R.id.activity_content_frame;
    }

    public LoginComponent getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        // No super call, so back never closes the activity or pops fragments.
        navigator.reload();
    }
}
