package pl.cybero;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.main.MainActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Logs a seeded user in to the stand-in over HTTP and opens MainActivity as LoginFragment does. */
final class LoggedInMain {
  static User user;
  static String token;

  private LoggedInMain() {}

  static ActivityController<MainActivity> start() throws IOException {
    TestBackend.start("[]").addUser("jan@mail.example", "secret1", "Jan", "Kowalski", "12345",
        "600100200");
    ApiService.LoginResponse login = call(cb -> ApiHelper.logIn(cb,
        new ApiService.LoginRequest("jan@mail.example", "secret1", "iid")));
    user = login.getUser();
    token = login.getToken();
    HektorApplication.get(RuntimeEnvironment.getApplication()).setUser(user);
    tokens().saveToken(token);
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  static TokenStorage tokens() {
    Context app = RuntimeEnvironment.getApplication();
    return new PreferencesModule().providePreferenceHelper(
        new PreferencesModule().provideSharedPreferences(app));
  }

  /** The user as the stand-in holds it now (GET api/user/). */
  static User serverUser() {
    return call((Callback<ApiService.LoginResponse> cb) -> ApiHelper.getUser(cb, token)).getUser();
  }

  /** Opens the drawer with the menu button and clicks row {@code position}. */
  static void drawer(MainActivity activity, int position) {
    Fragment main = activity.getSupportFragmentManager().findFragmentByTag("ACTIVITY_FRAGMENT_TAG");
    click(main.getView().findViewById(R.id.menu_button));
    RecyclerView rows = main.getView().findViewById(R.id.navigation_drawer_recycle_view);
    click(rows.findViewHolderForAdapterPosition(position).itemView);
  }

  static void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T> T call(Consumer<Callback<T>> request) {
    AtomicReference<T> body = new AtomicReference<>();
    request.accept(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, Response<T> response) {
        body.set(response.body());
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {}
    });
    TestBackend.await(() -> body.get() != null);
    return body.get();
  }
}
