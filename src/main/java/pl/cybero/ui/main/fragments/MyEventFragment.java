/*
 * Shows a top tab bar over two event lists in my_event_content_layout. Tab position 0 shows a
 * SignedEventsFragment and position 1 an AvailableEventsFragment, each under its own tag.
 * initFragments creates both lists together and keeps them in fields. showTabFragment swaps the
 * chosen one in unless its tag is already attached. The position-0 list is shown when setup runs.
 */
package pl.cybero.ui.main.fragments;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import pl.cybero.R;
import pl.cybero.ui.main.MainNavigator;

public class MyEventFragment extends MainFragment {

    @Inject
    MainNavigator navigator;

    @BindView(R.id.top_navigation)
    TabLayout tabLayout;

    private AvailableEventsFragment pastFragment;
    private SignedEventsFragment upcomingFragment;

    public static MyEventFragment newInstance() {
        return new MyEventFragment();
    }

    /**
     * Creates both list fragments at once and replaces any earlier instances held in the fields.
     */
    private void initFragments() {
        upcomingFragment = SignedEventsFragment.newInstance();
        pastFragment = AvailableEventsFragment.newInstance();
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        showTabFragment("MY_EVENT_UPCOMING_FRAGMENT_FRAGMENT_TAG");
                        break;
                    case 1:
                        showTabFragment("MY_EVENT_PAST_FRAGMENT_FRAGMENT_TAG");
                        break;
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

    private int getContentViewId() {
        return R.id.my_event_content_layout;
    }

    private void showTabFragment(String fragmentTag) {
        // If a fragment with this tag is attached, that tab is already showing, so no transaction
        // is made.
        if (getChildFragmentManager().findFragmentByTag(fragmentTag) != null) return;

        EventListFragment fragment = null;
        if (fragmentTag.equals("MY_EVENT_UPCOMING_FRAGMENT_FRAGMENT_TAG")) {
            if (upcomingFragment == null) {
                // A missing instance recreates both fragments, not only the one needed here.
                initFragments();
            }
            fragment = upcomingFragment;
        } else if (fragmentTag.equals("MY_EVENT_PAST_FRAGMENT_FRAGMENT_TAG")) {
            if (pastFragment == null) {
                initFragments();
            }
            fragment = pastFragment;
        }

        if (fragment != null) {
            // replace() removes the other tab's fragment from the container, so the tag check
            // above finds only the one on screen.
            getChildFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(getContentViewId(), fragment, fragmentTag)
                    .commit();
        }
    }

    @Override
    protected void initViews() {
        getMainComponent().inject(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void injectDependencies(Context context) {
        // The listener is attached first. The position-0 list is then shown directly rather than
        // through a tab selection.
        setupTabListener();
        initFragments();
        showTabFragment("MY_EVENT_UPCOMING_FRAGMENT_FRAGMENT_TAG");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_event_fragment;
    }
}
