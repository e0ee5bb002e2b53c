/*
 * Robolectric tests of MainActivity, each opened through an EventFixture whose events come from
 * all() and whose signUp calls choose what the user has joined. Controllers are closed by
 * try-with-resources. Screens are found with EventFixture.child by fragment tag, rows with
 * EventFixture.row by event, and texts are compared as rendered. The h2000dp qualifier gives a
 * 2000dp tall screen, so the lists have room to lay out their rows for lookup. Refresh tests
 * change the fixture's sign-ups after start, trigger a refresh and wait until the spinner stops.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.cybero.EventFixture.all;
import static pl.cybero.EventFixture.CLOSED;
import static pl.cybero.EventFixture.LATER;
import static pl.cybero.EventFixture.PAST;
import static pl.cybero.EventFixture.SOON;
import static pl.cybero.EventFixture.SOON2;
import static pl.cybero.EventFixture.child;
import static pl.cybero.EventFixture.row;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.tabs.TabLayout;
import com.nex3z.notificationbadge.NotificationBadge;
import io.fabric.sdk.android.Fabric;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.fragments.EventListFragment;
import pl.cybero.ui.main.fragments.MyEventFragment;
import pl.cybero.ui.main.fragments.UpcomingEventFragment;

/** J6 main screen, J7 upcoming events, J8 my events, J12 reload from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenTest {

  @Test
  public void mainScreenHasTabsWithBadgesDrawerAndCrashReporting() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).signUp(SOON).start()) {
      MainActivity main = c.get();
      View screen = child(main).getView();
      TabLayout tabs = screen.findViewById(R.id.bottom_navigation);
      assertEquals(2, tabs.getTabCount());
      // With SOON as the only sign-up, the first tab's badge reads 5 and the second reads 1.
      assertEquals("5", badge(tabs, 0));
      assertEquals("1", badge(tabs, 1));
      assertNotNull(Fabric.getKit(Crashlytics.class));

      RecyclerView entries = screen.findViewById(R.id.navigation_drawer_recycle_view);
      String[] names = main.getResources().getStringArray(R.array.navigation_drawer);
      // Exactly four drawer rows, compared in order with the navigation_drawer string array.
      assertEquals(4, entries.getChildCount());
      for (int i = 0; i < 4; i++) {
        assertEquals(names[i], ((TextView) entries.getChildAt(i)).getText().toString());
      }
      DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
      assertFalse(drawer.isDrawerOpen(GravityCompat.END));
      screen.findViewById(R.id.menu_button).performClick();
      // Lets the click's posted work run before the slide is pushed forward below.
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      drawer.computeScroll(); // what a drawn frame runs: the drawer's slide reaches its end
      // A second idle after computeScroll lets the drawer settle into its open state before the
      // check.
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      assertTrue(drawer.isDrawerOpen(GravityCompat.END));

      // With the drawer open, back must not finish the activity.
      main.onBackPressed();
      assertFalse(main.isFinishing());
    }
  }

  @Test
  public void upcomingEventsShowGreetingPhotoCountAndRows() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).signUp(SOON).start()) {
      EventListFragment upcoming = child(c.get(), "UPCOMING_EVENT_TAG");
      View view = upcoming.getView();
      assertEquals("Cześć, Jan!", text(view, R.id.welcome_text_view));
      assertEquals("Masz 1 wydarzenie w tym tygodniu", text(view, R.id.signed_event_text_view));
      ImageView photo = view.findViewById(R.id.profile_image);
      // The Glide target tag shows the view was handed to Glide, while its drawable is still the
      // account_circle resource.
      assertNotNull(photo.getTag(R.id.glide_custom_view_target_tag));
      assertEquals(R.drawable.account_circle, shadowOf(photo.getDrawable()).getCreatedFromResId());

      assertEquals(5, upcoming.getAdapter().getItemCount());
      View later = row(upcoming, LATER);
      assertEquals("Koncert", text(later, R.id.name));
      // The expected date is rebuilt as now plus 30 days in the "d MMMM yyyy" pattern, so it must
      // match the date the fixture gives LATER.
      String day = new SimpleDateFormat("d MMMM yyyy").format(System.currentTimeMillis() + 30 * EventFixture.DAY);
      assertEquals(day + ", Kraków", text(later, R.id.date));
      assertEquals("Hala 3", text(later, R.id.place));
      assertEquals("Zapisz mnie", text(later, R.id.sign_me_btn));
      assertEquals("Wypisz mnie", text(row(upcoming, SOON), R.id.sign_me_btn));
      // A CLOSED event's row hides its sign button entirely.
      assertEquals(View.GONE, row(upcoming, CLOSED).findViewById(R.id.sign_me_btn).getVisibility());
    }
  }

  @Test
  public void myEventsShowSignedAndPastTabs() throws Exception {
    try (ActivityController<MainActivity> c =
        new EventFixture(all()).signUp(SOON).signUp(PAST).start()) {
      MainActivity main = c.get();
      ((TabLayout) child(main).getView().findViewById(R.id.bottom_navigation)).getTabAt(1).select();
      // Idles so the tab's fragment transaction has run before the lookup by tag.
      ShadowLooper.idleMainLooper();
      // The signed list is nested: MY_EVENT_TAG in the activity's child fragment, then its own
      // child under the upcoming tag.
      EventListFragment signed = child(main, "MY_EVENT_TAG", "MY_EVENT_UPCOMING_FRAGMENT_FRAGMENT_TAG");
      assertEquals(1, signed.getAdapter().getItemCount());
      assertEquals("Bieg", text(row(signed, SOON), R.id.name));

      MyEventFragment my = child(main, "MY_EVENT_TAG");
      ((TabLayout) my.getView().findViewById(R.id.top_navigation)).getTabAt(1).select();
      ShadowLooper.idleMainLooper();
      EventListFragment past = child(main, "MY_EVENT_TAG", "MY_EVENT_PAST_FRAGMENT_FRAGMENT_TAG");
      assertEquals(1, past.getAdapter().getItemCount());
      assertEquals("Zlot", text(row(past, PAST), R.id.name));
      // A past row has no sign button, just like a closed one.
      assertEquals(View.GONE, row(past, PAST).findViewById(R.id.sign_me_btn).getVisibility());

      ((TabLayout) my.getView().findViewById(R.id.top_navigation)).getTabAt(0).select();
      ShadowLooper.idleMainLooper();
      // assertSame shows that going back to the first top tab reuses the same fragment instance
      // and does not create a new one.
      assertSame(signed, my.getChildFragmentManager().findFragmentById(R.id.my_event_content_layout));
      ((TabLayout) child(main).getView().findViewById(R.id.bottom_navigation)).getTabAt(0).select();
      ShadowLooper.idleMainLooper();
      // Selecting bottom tab 0 puts an UpcomingEventFragment back into activity_content.
      assertTrue(child(main).getChildFragmentManager().findFragmentById(R.id.activity_content)
          instanceof UpcomingEventFragment);
    }
  }

  @Test
  public void drawerReloadFetchesEventsAgain() throws Exception {
    EventFixture fixture = new EventFixture(all());
    try (ActivityController<MainActivity> c = fixture.start()) {
      View screen = child(c.get()).getView();
      TabLayout tabs = screen.findViewById(R.id.bottom_navigation);
      // With nothing signed, tab 1 has no custom view yet, so no badge exists.
      assertNull(tabs.getTabAt(1).getCustomView());
      // Signing up after start changes only the backend's data. The screen sees it only after the
      // reload below.
      fixture.signUp(LATER);
      ((RecyclerView) screen.findViewById(R.id.navigation_drawer_recycle_view)).getChildAt(1).performClick();
      // The badge view is created only once the reloaded data arrives, so its appearance marks the
      // reload's end.
      assertTrue(TestBackend.await(() -> tabs.getTabAt(1).getCustomView() != null));
      assertEquals("1", badge(tabs, 1));
      EventListFragment upcoming = child(c.get(), "UPCOMING_EVENT_TAG");
      assertEquals("Wypisz mnie", text(row(upcoming, LATER), R.id.sign_me_btn));
    }
  }

  @Test
  public void emptyListShowsEmptyStateText() throws Exception {
    // A single event two days in the past, so the upcoming list has nothing to show.
    String pastOnly = "[" + EventFixture.event(PAST, "Zlot", -2 * EventFixture.DAY, true, "") + "]";
    try (ActivityController<MainActivity> c = new EventFixture(pastOnly).start()) {
      View view = child(c.get(), "UPCOMING_EVENT_TAG").getView();
      assertEquals(View.VISIBLE, view.findViewById(R.id.empty_list_text_view).getVisibility());
      assertEquals("Brak wydarzeń", text(view, R.id.empty_list_text_view));
      assertEquals(View.GONE, view.findViewById(R.id.event_recycle_view).getVisibility());
    }
  }

  /** The week count text in its three forms (other / 1 / 2-4), each after a swipe refresh. */
  @Test
  public void weekCountTextFollowsSwipeRefresh() throws Exception {
    EventFixture fixture = new EventFixture(all());
    try (ActivityController<MainActivity> c = fixture.start()) {
      EventListFragment upcoming = child(c.get(), "UPCOMING_EVENT_TAG");
      assertEquals("Masz 0 wydarzeń w tym tygodniu", text(upcoming.getView(), R.id.signed_event_text_view));
      fixture.signUp(SOON);
      // Each sign-up falls within this week. One sign-up gives the singular form; two give the
      // form asserted next.
      assertEquals("Masz 1 wydarzenie w tym tygodniu", swipeAndCount(upcoming));
      fixture.signUp(SOON2);
      assertEquals("Masz 2 wydarzenia w tym tygodniu", swipeAndCount(upcoming));
    }
  }

  /** Refreshes that fail (an error answer, no connection) stop the spinner and keep the rows. */
  @Test
  public void failedRefreshStopsSpinnerAndKeepsRows() throws Exception {
    EventFixture fixture = new EventFixture(all());
    try (ActivityController<MainActivity> c = fixture.start()) {
      EventListFragment upcoming = child(c.get(), "UPCOMING_EVENT_TAG");
      int rows = upcoming.getAdapter().getItemCount();
      String error = c.get().getString(R.string.error_check_your_data_and_try_again);
      // Two rounds: true makes the backend answer 500, and false stops it so there is no
      // connection at all.
      for (boolean connects : new boolean[] {true, false}) {
        if (connects) {
          TestBackend.answer(500, "");
        } else {
          TestBackend.stop();
        }
        // Cleared so the toast assertion sees only this round's toast.
        ShadowToast.reset();
        swipeAndCount(upcoming); // the user's sign-ups fail
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        // The second refresh goes through the event cache's loadEvents with the fixture's token.
        refresh(upcoming, () -> c.get().getEventCache().loadEvents(fixture.token, new ArrayList<>()));
        // The failed event load must leave the earlier row count unchanged.
        assertEquals(rows, upcoming.getAdapter().getItemCount()); // the events fail
      }
    }
  }

  private static String swipeAndCount(EventListFragment list) throws Exception {
    SwipeRefreshLayout layout = list.getView().findViewById(R.id.swipe_refresh_layout);
    // The listener is read from the private mListener field by reflection, because setRefreshing
    // does not call it. Calling onRefresh runs the fragment's own refresh code.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    return refresh(list, ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout))::onRefresh);
  }

  /** Runs the refresh with the spinner shown, waits until it stops; the week count text. */
  private static String refresh(EventListFragment list, Runnable refresh) {
    SwipeRefreshLayout layout = list.getView().findViewById(R.id.swipe_refresh_layout);
    // Showing the spinner first means the wait below passes only once the code under test turns it
    // off.
    layout.setRefreshing(true);
    refresh.run();
    assertTrue(TestBackend.await(() -> !layout.isRefreshing()));
    return text(list.getView(), R.id.signed_event_text_view);
  }

  static String badge(TabLayout tabs, int tab) {
    // Throws NullPointerException if the tab has no custom view yet. Callers wait for it first, as
    // the reload test does.
    NotificationBadge badge = tabs.getTabAt(tab).getCustomView().findViewById(R.id.badge);
    // A badge whose text is hidden fails here, even when it holds a number.
    assertEquals(View.VISIBLE, badge.getTextView().getVisibility());
    return badge.getTextView().getText().toString();
  }

  static String text(View parent, int id) {
    // The cast also covers buttons, since Button extends TextView. The sign button texts are read
    // this way.
    return ((TextView) parent.findViewById(id)).getText().toString();
  }
}
