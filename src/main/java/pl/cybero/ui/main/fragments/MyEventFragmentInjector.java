package pl.cybero.ui.main.fragments;

import pl.cybero.ui.main.MainNavigator;

public final class MyEventFragmentInjector {
  public static void injectPresenter(MyEventFragment target,
      MainNavigator presenter) {
    // As in ActivityFragmentInjector, the presenter goes into the navigator field.
    target.navigator = presenter;
  }
}
