/*
 * Sets MyEventFragment's tabLayout from the top_navigation view in the source and throws if that
 * view is missing or not a TabLayout. unbind() clears the field and throws if called a second
 * time.
 */
package pl.cybero.ui.main.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pl.cybero.R;

public class MyEventFragment_ViewBinding implements Unbinder {
  private MyEventFragment target;

  public MyEventFragment_ViewBinding(MyEventFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_navigation, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
