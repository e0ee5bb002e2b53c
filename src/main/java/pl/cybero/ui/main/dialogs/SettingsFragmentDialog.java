/*
 * Hosts a two-tab settings screen whose content area holds one child fragment at a time. Setup
 * registers the tab listener and shows the personal data page. Selecting tab 0 or 1 asks
 * showFragment for the personal data or notification page by tag. showFragment builds a page and
 * puts it in the content layout only when the child fragment manager holds no fragment with that
 * tag.
 */
package pl.cybero.ui.main.dialogs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import pl.cybero.R;
import pl.cybero.ui.base.BaseDialogFragment;
import pl.cybero.ui.main.fragments.MainFragment;
import pl.cybero.ui.main.fragments.SettingsNotificationFragment;
import pl.cybero.ui.main.fragments.SettingsPersonalDataFragment;

public class SettingsFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.top_navigation)
    TabLayout tabLayout;

    public static SettingsFragmentDialog newInstance() {
        return new SettingsFragmentDialog();
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions other than 0 and 1 are ignored.
                switch (tab.getPosition()) {
                    case 0: {
                        showFragment("SETTINGS_FRAGMENT_DIALOG_PERSONAL_DATA_FRAGMENT_TAG");
                        break;
                    }
                    case 1: {
                        showFragment("SETTINGS_FRAGMENT_DIALOG_NOTIFICATION_FRAGMENT_TAG");
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private int getContentLayoutId() {
        return R.id.setting_content_layout;
    }


    /**
     * Nothing happens while a fragment with this tag is still registered, which stops a repeated
     * call from adding a second copy; replace removes whatever page the container held before.
     */
    private void showFragment(String tag) {
        Fragment existingFragment = getChildFragmentManager().findFragmentByTag(tag);

        MainFragment fragment = null;

        if (existingFragment == null) {

            // An unknown tag leaves fragment null, so no transaction is committed.
            if (tag.equals("SETTINGS_FRAGMENT_DIALOG_PERSONAL_DATA_FRAGMENT_TAG")) {
                fragment = SettingsPersonalDataFragment.newInstance();
            } else if (tag.equals("SETTINGS_FRAGMENT_DIALOG_NOTIFICATION_FRAGMENT_TAG")) {
                fragment = SettingsNotificationFragment.newInstance();
            }

            if (fragment != null) {
                getChildFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(getContentLayoutId(), fragment, tag)
                        .commit();
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }


    @OnClick
    void onSettingBackButton() {
        this.dismiss();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.BaseDialogAnimationStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment_dialog;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void injectDependencies(Context context) {
        // The listener is added before the first page is shown. The first page is requested
        // directly because adding a listener does not fire for the tab that is already selected.
        setupTabs();

        showFragment("SETTINGS_FRAGMENT_DIALOG_PERSONAL_DATA_FRAGMENT_TAG");
    }

}
