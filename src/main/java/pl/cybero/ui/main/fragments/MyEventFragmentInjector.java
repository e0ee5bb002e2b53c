/*
 * Static setter that assigns a MyEventFragment's navigator field, overwriting any earlier value.
 */
package pl.cybero.ui.main.fragments;

import pl.cybero.ui.main.MainNavigator;

public final class MyEventFragmentInjector {
  public static void injectNavigator(MyEventFragment target,
      MainNavigator navigator) {
    target.navigator = navigator;
  }
}
