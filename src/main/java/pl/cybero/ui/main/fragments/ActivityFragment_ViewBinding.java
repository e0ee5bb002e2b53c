/*
 * Connects ActivityFragment's drawer, bottom tabs and drawer list to views found by id in the
 * source view. Clicks on menu_button go to onMenuBtnClick through a debouncing listener. unbind()
 * clears those fields and the listener, and can run only once.
 */
package pl.cybero.ui.main.fragments;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pl.cybero.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  private View viewMenuButton;

  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing or has another type, and the quoted field name
    // goes into the message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomTabLayout'", TabLayout.class);
    target.navigationDrawerRecycleView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_recycle_view, "field 'navigationDrawerRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onMenuBtnClick'");
    // Kept so unbind() can remove the click listener from this view.
    viewMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.bottomTabLayout = null;
    target.navigationDrawerRecycleView = null;

    viewMenuButton.setOnClickListener(null);
    viewMenuButton = null;
  }
}
