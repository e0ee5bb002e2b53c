/*
 * Helpers that open MainActivity through an EventFixture with an empty event list, keep that
 * fixture's user and token in static fields, and drive the drawer. Call start before serverUser,
 * because serverUser sends the token that start stored.
 */
package pl.cybero;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pl.cybero.api.ApiHelper;
import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.main.MainActivity;

/** MainActivity opened for a logged-in user with no events (see EventFixture); drawer clicks. */
final class LoggedInMain {
  static User user;
  static String token;

  private LoggedInMain() {}

  /**
   * Every call overwrites user and token, so they always belong to the fixture behind the latest
   * start.
   */
  static ActivityController<MainActivity> start() throws IOException {
    EventFixture fixture = new EventFixture("[]");
    user = fixture.user;
    token = fixture.token;
    return fixture.start();
  }

  static TokenStorage tokens() {
    Context app = RuntimeEnvironment.getApplication();
    return new PreferencesModule().providePreferenceHelper(
        new PreferencesModule().provideSharedPreferences(app));
  }

  /** The user as the stand-in holds it now (GET api/user/). */
  static User serverUser() {
    // A one-element array lets the callback lambda store its result. It stays null until the reply
    // arrives, and that is the condition the await below waits on.
    User[] now = new User[1];
    ApiHelper.getUser(EventFixture.callback(r -> now[0] = r.body().getUser()), token);
    TestBackend.await(() -> now[0] != null);
    return now[0];
  }

  /** Opens the drawer with the menu button and clicks row {@code position}. */
  static void drawer(MainActivity activity, int position) {
    Fragment main = activity.getSupportFragmentManager().findFragmentByTag("ACTIVITY_FRAGMENT_TAG");
    click(main.getView().findViewById(R.id.menu_button));
    RecyclerView rows = main.getView().findViewById(R.id.navigation_drawer_recycle_view);
    // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position must
    // be a row that is currently bound.
    click(rows.findViewHolderForAdapterPosition(position).itemView);
  }

  static void click(View view) {
    view.performClick();
    // Runs the main looper's pending work so the click's effects are in place before the caller
    // checks them.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
