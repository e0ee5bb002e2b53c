/*
 * Binds a SettingsFragmentDialog to its layout. It stores the tab bar on the dialog and routes
 * back-button clicks through a debouncing listener to onSettingBackButton, which dismisses the
 * dialog. unbind clears the tab bar and the listener, and a second call throws.
 */
package pl.cybero.ui.main.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import pl.cybero.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragmentDialog_ViewBinding implements Unbinder {
    private SettingsFragmentDialog target;

    private View backButtonView;

    public SettingsFragmentDialog_ViewBinding(final SettingsFragmentDialog target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_navigation, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.settings_back_btn, "method 'onSettingBackButton'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragmentDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;

        // The back button view is kept only so its listener can be detached here.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
