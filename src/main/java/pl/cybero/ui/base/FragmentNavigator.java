/*
 * Swaps fragments into the activity's container, with or without a slide animation, and keeps the
 * last one shown so reload can ask it to load its data again. A tag already present in the
 * fragment manager stops the swap, so the same screen is not added twice.
 */
package pl.cybero.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pl.cybero.R;

public abstract class FragmentNavigator {

  /**
   * Null until the first fragment is shown, and until then reload does nothing.
   */
  private BaseFragment currentFragment;
  private FragmentManager fragmentManager;
  private int containerId;

  public FragmentNavigator(BaseActivity baseActivity) {
    fragmentManager = baseActivity.getSupportFragmentManager();
    containerId = baseActivity.getContainerId();
  }

  public void reload() {
    if (currentFragment != null) {
      currentFragment.loadData();
    }
  }

  protected void showFragment(Fragment desiredFragment, String desiredTag) {
    // A fragment with this tag is already shown.
    if (fragmentManager.findFragmentByTag(desiredTag) != null) {
      return;
    }
    // Only BaseFragment subclasses may be passed here; any other Fragment throws
    // ClassCastException before the transaction starts.
    currentFragment = (BaseFragment) desiredFragment;
    fragmentManager
        .beginTransaction()
        .replace(containerId, desiredFragment, desiredTag)
        .commit();
  }

  protected void showFragmentWithTransition(Fragment desiredFragment, String desiredTag, SlideDirection slideDirection) {
    if (fragmentManager.findFragmentByTag(desiredTag) != null) {
      return;
    }
    currentFragment = (BaseFragment) desiredFragment;
    switch (slideDirection) {
      // Each direction sets its own enter and exit animation pair before the replace.
      case LEFT:
        fragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.left_in, R.anim.right_out)
            .replace(containerId, desiredFragment, desiredTag)
            .commit();
        break;
      case RIGHT:
        fragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.right_in, R.anim.left_out)
            .replace(containerId, desiredFragment, desiredTag)
            .commit();
        break;
      default:
        showFragment(desiredFragment, desiredTag);
        break;
    }
  }

  public enum SlideDirection {
    LEFT, RIGHT
  }
}
