/*
 * Runs the main screen. It has a bottom tab bar that swaps the upcoming-events and my-events child
 * fragments in activity_content, a right-hand navigation drawer with a menu list, and a badge on
 * each tab. Badge numbers and the weekly count are read from the event cache that MainActivity
 * hands out. Marker messages refresh all badges from the cache, and IndexHolder messages set the
 * my-events badge directly. Drawer rows open the settings or error dialogs, or reload the user's
 * events into the cache.
 */
package pl.cybero.ui.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.nex3z.notificationbadge.NotificationBadge;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.data.models.Event;
import pl.cybero.data.models.Profile;
import pl.cybero.data.models.User;
import pl.cybero.messages.IndexHolder;
import pl.cybero.messages.Marker;
import pl.cybero.helpers.EventManager;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainItemListener;
import pl.cybero.ui.main.MainNavigator;
import pl.cybero.ui.main.adapters.NavigationDrawerAdapter;
import pl.cybero.ui.main.dialogs.SendErrorDialog;
import pl.cybero.ui.main.dialogs.SettingsFragmentDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFragment extends MainFragment implements MainItemListener {

    @Inject
    TokenStorage session;

    @Inject
    User user;

    @Inject
    MainNavigator navigator;

    @BindView(R.id.bottom_navigation)
    TabLayout bottomTabLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_drawer_recycle_view)
    RecyclerView navigationDrawerRecycleView;

    /**
     * Event cache taken from MainActivity in initEventManager. Its loaded flag and list sizes
     * drive both tab badges and the weekly count passed to the upcoming fragment.
     */
    private EventManager eventManager;
    /**
     * Each tab fragment is created the first time it is shown and kept in its field. Switching
     * back to a tab reuses the same instance.
     */
    private UpcomingEventFragment upcomingEventFragment;
    private MyEventFragment myEventFragment;
    /**
     * Created on the first tap of drawer row 0 and shown again on later taps.
     */
    private SettingsFragmentDialog settingsDialog;

    /**
     * A zero count removes the tab's custom view, so no badge is drawn. Any other count inflates
     * custom_tab_item_view once and writes the number into its badge view. For example, 3 then 0
     * shows a badge of 3 and then removes it.
     */
    private void updateTabBadge(int count, TabLayout.Tab tab) {
        if (count == 0) {
            tab.setCustomView((View) null);
        } else {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_item_view);
            }
            NotificationBadge mBadge = tab.getCustomView().findViewById(R.id.badge);
            mBadge.setNumber(count, true);
        }
    }

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    /**
     * The host must be a MainActivity, because the cast throws for any other activity.
     */
    private void initEventManager() {
        eventManager = ((MainActivity) getActivity()).getEventCache();
    }

    private void setupBottomTabs() {
        bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 shows the upcoming events and position 1 the user's own events.
                // Other positions do nothing.
                switch (tab.getPosition()) {
                    case 0:
                        showTabFragment("UPCOMING_EVENT_TAG");
                        break;
                    case 1:
                        showTabFragment("MY_EVENT_TAG");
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
        return R.id.activity_content;
    }

    private void setupDrawer() {
        // Locked closed, so a swipe does not open the drawer. onMenuBtnClick calls openDrawer
        // instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // This fragment is passed as the drawer rows' MainItemListener, so row taps reach
        // onItemClick below.
        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(getContext(), this);
        navigationDrawerRecycleView.setAdapter(adapter);
        navigationDrawerRecycleView.setLayoutManager(mLayoutManager);
    }

    /**
     * badgeNumber goes to tab 1. The weekly count is passed on only when the upcoming fragment
     * exists and its isAdded() check passes.
     */
    private void updateMyEventsBadge(int badgeNumber, int upcomingWeekEventsNumber) {
        if (upcomingEventFragment != null && upcomingEventFragment.isAdded()) {
            upcomingEventFragment.showSignedEventCount(upcomingWeekEventsNumber);
        }
        updateTabBadge(badgeNumber, bottomTabLayout.getTabAt(1));
    }

    private void showTabFragment(String fragmentTag) {
        // If a fragment with this tag is already attached, that tab is showing, so no transaction
        // is made.
        if (getChildFragmentManager().findFragmentByTag(fragmentTag) != null) return;

        MainFragment fragment = null;
        if (fragmentTag.equals("MY_EVENT_TAG")) {
            if (myEventFragment == null) {
                myEventFragment = MyEventFragment.newInstance();
            }
            fragment = myEventFragment;
        } else if (fragmentTag.equals("UPCOMING_EVENT_TAG")) {
            if (upcomingEventFragment == null) {
                upcomingEventFragment = UpcomingEventFragment.newInstance();
            }
            fragment = upcomingEventFragment;
        }

        if (fragment != null) {
            // replace() removes whatever child is in activity_content. Only one tab fragment is
            // attached at a time, and its tag is what the early return checks.
            getChildFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(getContentViewId(), fragment, fragmentTag)
                    .commit();
        }
    }

    private void updateUpcomingBadge(int count) {
        updateTabBadge(count, bottomTabLayout.getTabAt(0));
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields (session, user, navigator) from the main component.
        getMainComponent().inject(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Paired with the unregister call in onDestroyView(). Bus messages reach this fragment only between
        // the two.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void injectDependencies(Context context) {
        // The cache is read before anything else. The upcoming tab is then shown directly,
        // matching position 0 in the tab listener.
        initEventManager();
        setupDrawer();
        setupBottomTabs();
        showTabFragment("UPCOMING_EVENT_TAG");
    }

    @Override
    public void onSignMeClick(Event event, Button signMeBtn) {

    }

    @Override
    public void onItemClick(int position) {

        // The drawer is closed first for every row, including positions with no case below.
        drawerLayout.closeDrawer(Gravity.RIGHT);

        String fragmentTag;
        // Row 0 opens settings and row 1 reloads the user's events into the cache. Rows 2 and 3
        // open the error dialog, each with a tag naming the kind of report.
        switch (position) {
            case 0:
                if (settingsDialog == null) {
                    settingsDialog = SettingsFragmentDialog.newInstance();
                }
                settingsDialog.show(getChildFragmentManager(), "SETTINGS_FRAGMENT_DIALOG_TAG");
                break;
            case 1:
                // The reload runs only after the upcoming fragment has been created. Otherwise
                // this row just closes the drawer.
                if (upcomingEventFragment != null) {
                    ApiHelper.getUserEvents(new Callback<List<Profile>>() {
                        @Override
                        public void onResponse(Call<List<Profile>> call, Response<List<Profile>> response) {
                            // An error answer has no body and leaves the cache as it was.
                            if (response.body() != null) {
                                ((MainActivity) getActivity()).getEventCache()
                                        .loadEvents(session.getToken(), response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Profile>> call, Throwable t) {
                            // A network failure only shows a toast, and the cache keeps its
                            // earlier events.
                            Toast.makeText(getContext(), R.string.check_your_internet_connection, Toast.LENGTH_SHORT).show();
                        }
                    }, session.getToken());
                }
                break;
            case 2:
                fragmentTag = "SEND_ERROR_ADMINISTRATION_CONTACT_TAG";
                SendErrorDialog.newInstance(fragmentTag).show(getChildFragmentManager(), "SEND_ERROR_FRAGMENT_DIALOG_TAG");
                break;
            case 3:
                fragmentTag = "SEND_ERROR_APPLICATION_ISSUE_TAG";
                SendErrorDialog.newInstance(fragmentTag).show(getChildFragmentManager(), "SEND_ERROR_FRAGMENT_DIALOG_TAG");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Badge numbers come from cache sizes: future events for tab 0 and registered events for tab
     * 1. For example, 5 future and 2 registered events give badges 5 and 2. A failed first load
     * leaves no sizes to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoaded(Marker marker) {
        // Markers that arrive before the cache reports loaded are ignored, and the badges keep
        // their current numbers.
        if (!eventManager.isLoaded()) return;
        updateUpcomingBadge(eventManager.getFutureEvents().size());
        updateMyEventsBadge(eventManager.getRegisteredEvents().size(),
                eventManager.countRegisteredThisWeek());
    }

    @OnClick
    void onMenuBtnClick() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBadgeCounterEvent(IndexHolder indexHolder) {
        // Tab 1's badge takes the number carried by the message, while the weekly count for the
        // upcoming fragment is recomputed from the cache.
        updateMyEventsBadge(indexHolder.getIndex(), eventManager.countRegisteredThisWeek());
    }
}
