/*
 * Sets up each event test: an events JSON built around the current time, a user logged in against
 * TestBackend through the app's own API helper, optional sign-ups, and a started MainActivity.
 * Calls must come in that order (constructor, any signUp, then start), because signUp needs the
 * token and start needs both token and user.
 */
package pl.cybero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.data.models.Profile;
import pl.cybero.data.models.User;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.fragments.EventListFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shared set-up of the event tests: events relative to now, a logged-in user, MainActivity. */
final class EventFixture {
  static final long DAY = 24 * 3_600_000L;
  /** Past; soon (this week, within 48 h); later; sign-up closed; full; a second one this week. */
  static final int PAST = 1, SOON = 2, LATER = 3, CLOSED = 4, FULL = 5, SOON2 = 6;

  /** The events file: past, this week, later; sign-up open and closed; full; no coordinates; patron. */
  static String all() {
    // Each offset is counted from now. PAST is two days ago, SOON and SOON2 fall within the
    // current week, and LATER, CLOSED and FULL are 30, 20 and 25 days ahead.
    return "[" + event(PAST, "Zlot", -2 * DAY, true, "")
        + "," + event(SOON, "Bieg", thisWeek(1), true, "")
        + "," + event(LATER, "Koncert", 30 * DAY, true, ",\"latitude\":52.2297,\"longitude\":21.0122,"
            + "\"patron_name\":\"Anna Nowak\",\"patron_phone\":\"600700800\"")
        + "," + event(CLOSED, "Mecz", 20 * DAY, false, "")
        + "," + event(FULL, "Festyn", 25 * DAY, true, ",\"capacity\":0")
        + "," + event(SOON2, "Rajd", thisWeek(2), true, "") + "]";
  }

  String token;
  User user;

  /** Starts the stand-in with these events and logs a user in over HTTP. */
  EventFixture(String events) throws IOException {
    TestBackend.start(events).addUser("jan@example.com", "haslo12", "Jan", "Kowalski", "12345", "600100200");
    // The callback may run later, so the fields are read only after the wait below sees the token.
    ApiHelper.logIn(callback(r -> {
      token = r.body().getToken();
      user = r.body().getUser();
    }), new ApiService.LoginRequest("jan@example.com", "haslo12", "instance-token"));
    assertTrue(TestBackend.await(() -> token != null));
  }

  /** Signs the user up to the event on the stand-in, past the app. */
  EventFixture signUp(int eventId) {
    Profile[] profile = new Profile[1];
    ApiHelper.signToEvent(callback(r -> profile[0] = r.body()), token, eventId,
        new ApiService.SignToEventRequest("Jan", "Kowalski", "90010112345", "1", "Org", "2"));
    // A refused sign-up leaves the body null, so the wait fails the test.
    assertTrue(TestBackend.await(() -> profile[0] != null));
    return this;
  }

  /** Keeps the user and the token as LoginFragment does, starts MainActivity, waits for events. */
  ActivityController<MainActivity> start() {
    HektorApplication app = (HektorApplication) RuntimeEnvironment.getApplication();
    // Rebuilds the app component around this user before MainActivity is injected.
    app.setUser(user);
    PreferencesModule prefs = new PreferencesModule();
    // The token goes through the same PreferencesModule path the app reads from, so MainActivity
    // finds it saved.
    prefs.providePreferenceHelper(prefs.provideSharedPreferences(app)).saveToken(token);
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(TestBackend.await(() -> main.get().getEventCache().isLoaded()));
    return main;
  }

  /** ActivityFragment, or the fragment reached from it through these child-fragment tags. */
  static <T extends Fragment> T child(MainActivity main, String... tags) {
    // With no tags this is ActivityFragment itself. The cast below is unchecked, so a wrong type
    // fails only where the caller uses the result.
    Fragment f = main.getSupportFragmentManager().findFragmentByTag("ACTIVITY_FRAGMENT_TAG");
    for (String tag : tags) {
      f = f.getChildFragmentManager().findFragmentByTag(tag);
    }
    @SuppressWarnings("unchecked") T t = (T) f;
    return t;
  }

  /** The list row of the event, or null when the list has none. */
  static View row(EventListFragment list, int eventId) {
    RecyclerView rv = list.getView().findViewById(R.id.event_recycle_view);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      if (list.getAdapter().getEvent(i).getId() == eventId) {
        // Null when the row is not laid out, so callers rely on a screen tall enough to show every
        // row.
        return rv.findViewHolderForAdapterPosition(i).itemView;
      }
    }
    return null;
  }

  /** Clicks and runs what the app posts with its ripple delay. */
  static void click(View view) {
    // performClick returns true only when a listener handled the tap, so a view without one fails
    // here.
    assertTrue(view.performClick());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
        view.getResources().getInteger(R.integer.RIPPLE_EFFECT_DELAY)));
  }

  private static long thisWeek(int part) {
    Calendar end = Calendar.getInstance();
    // Moving a week on and then back to its first day at midnight gives the start of next week;
    // seconds and milliseconds keep their current values.
    end.add(Calendar.WEEK_OF_YEAR, 1);
    end.set(Calendar.DAY_OF_WEEK, end.getFirstDayOfWeek());
    end.set(Calendar.HOUR_OF_DAY, 0);
    end.set(Calendar.MINUTE, 0);
    long left = end.getTimeInMillis() - System.currentTimeMillis();
    // Caps the offset at part hours, or less near the week's end. With two days left, part 1 gives
    // min(1 h, 16 h) = 1 h; with 90 minutes left, part 2 gives min(2 h, 60 min) = 60 min.
    return Math.min(part * 3_600_000L, part * left / 3);
  }

  static String event(int id, String name, long offset, boolean open, String extra) {
    // The name goes in unescaped, so it must not contain a quote or backslash, and extra must
    // start with a comma. Sign-up opened ten days ago and ends ten days ahead, or ended a day ago
    // when open is false.
    return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"date\":\"" + date(offset)
        + "\",\"city\":\"Kraków\",\"place\":\"Hala " + id + "\",\"description\":\"Opis " + id
        + "\",\"signup_date_start\":\"" + date(-10 * DAY) + "\",\"signup_date_end\":\""
        + date(open ? 10 * DAY : -DAY) + "\"" + extra + "}";
  }

  private static String date(long offset) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offset));
  }

  static <T> Callback<T> callback(Consumer<Response<T>> onResponse) {
    return new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, Response<T> response) {
        onResponse.accept(response);
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        // A network failure of any call made through this callback becomes an AssertionError.
        throw new AssertionError(t);
      }
    };
  }
}
