package pl.cybero.ui.login.fragments;

import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.login.LoginComponent;
import pl.cybero.ui.base.BaseFragment;

public abstract class LoginBaseFragment extends BaseFragment {
    public LoginComponent getLoginComponent(){
        // Throws ClassCastException when getActivity() returns anything other than a LoginActivity.
        return ((LoginActivity) getActivity()).getComponent();
    }
}
