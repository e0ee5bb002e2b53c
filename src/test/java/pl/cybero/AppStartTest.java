/*
 * Starts the app the way the launcher does and checks that the first screen is the login fragment
 * with its form showing.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.login.fragments.LoginFragment;

/** J1: the app started as the host starts it shows the login form. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void launcherShowsLoginForm() throws Exception {
    // Robolectric builds the application class named in the manifest, so this fails unless
    // HektorApplication is registered there.
    assertTrue(RuntimeEnvironment.getApplication() instanceof HektorApplication);
    // The launcher intent for the package must exist and point at LoginActivity.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("pl.cybero");
    assertNotNull(launch);
    assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

    try (ActivityController<LoginActivity> controller =
        Robolectric.buildActivity(LoginActivity.class, launch).setup()) {
      // The condition never holds, so the result is ignored and the call serves only as a wait
      // before the checks.
      TestBackend.await(() -> false);
      Fragment shown = controller.get().getSupportFragmentManager()
          .findFragmentById(R.id.activity_content_frame);
      assertTrue(shown instanceof LoginFragment);
      assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.login_view).getVisibility());
      assertNotNull(shown.getView().findViewById(R.id.login_fragment_login_input_layout));
    }
  }
}
