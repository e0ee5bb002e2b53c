/*
 * Base for main-screen fragments that get their dependency component from the host activity, which
 * must be a MainActivity.
 */
package pl.cybero.ui.main.fragments;

import pl.cybero.ui.base.BaseFragment;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainComponent;

public abstract class MainFragment extends BaseFragment {
  public MainComponent getMainComponent() {
    return ((MainActivity) getActivity()).getComponent();
  }
}
