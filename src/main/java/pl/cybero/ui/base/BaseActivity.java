/*
 * Sets up each screen in a fixed order: the subclass layout becomes the content view, ButterKnife
 * binds its views, then initialize runs and can use them.
 */
package pl.cybero.ui.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    initialize();
  }

  protected abstract void initialize();

  public abstract
  @LayoutRes
  int getLayoutId();

  /**
   * View id that FragmentNavigator reads once, when it is built, as the container it replaces
   * fragments into.
   */
  public abstract
  @IdRes
  int getContainerId();
}
