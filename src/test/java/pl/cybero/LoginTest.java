/*
 * Robolectric tests of LoginActivity against TestBackend. Each test starts the backend, builds the
 * activity, types into the form and clicks. It then waits through TestBackend.await for a started
 * activity, a toast or a change in visibility. Saved tokens are read straight from the
 * "AppSharedPreferences" file, so a token written by one activity is seen by the next one built in
 * the same test. Checks that nothing happened come after a wait or a looper idle, so late
 * callbacks have had their chance to run.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.main.MainActivity;

/** J2 log in, J3 stay logged in, J5 forgot password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  private static final String EMAIL = "jan@example.com";

  private static LoginActivity startWithUser() throws Exception {
    // Registers one account with password "secret1" before the activity is built, so the
    // activity's setup already meets a running backend.
    TestBackend.start("[]").addUser(EMAIL, "secret1", "Jan", "Kowalski", "1234", "123456789");
    return Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  /**
   * The id passed is the TextInputLayout wrapper, so the text goes into its inner EditText.
   */
  private static void type(Activity activity, int layoutId, String text) {
    ((TextInputLayout) activity.findViewById(layoutId)).getEditText().setText(text);
  }

  private static void logIn(Activity activity, String email, String password) {
    type(activity, R.id.login_fragment_login_input_layout, email);
    type(activity, R.id.login_fragment_password_input_layout, password);
    activity.findViewById(R.id.login_btn).performClick();
  }

  private static Intent awaitStarted(Activity activity) {
    // peek leaves the intent queued while waiting, and get then removes it. A second call returns
    // the next intent, or null.
    TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  private static TokenStorage savedTokens() {
    // A new TokenStorage over the same preferences file on each call, so it always reflects what
    // the activity last wrote.
    return new TokenStorage(RuntimeEnvironment.getApplication()
        .getSharedPreferences("AppSharedPreferences", Context.MODE_PRIVATE));
  }

  private static boolean formShown(Activity activity) {
    // Only VISIBLE counts as shown. INVISIBLE and GONE both count as hidden.
    return activity.findViewById(R.id.login_view).getVisibility() == View.VISIBLE;
  }

  @Test
  public void logInKeepsUserSavesTokenAndOpensMain() throws Exception {
    LoginActivity activity = startWithUser();
    logIn(activity, EMAIL, "secret1");
    Intent next = awaitStarted(activity);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(savedTokens().hasToken());
    assertFalse(savedTokens().getToken().isEmpty());
    // Built from the captured intent, so MainActivity gets whatever LoginActivity put into it. Its
    // user field is then read by reflection.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).create().get();
    assertEquals(EMAIL, ReflectionHelpers.<User>getField(main, "user").getUsername());
    assertTrue(TestBackend.await(() -> main.getEventCache().isLoaded())); // its token works too
  }

  @Test
  public void savedTokenSkipsFormAndOpensMain() throws Exception {
    logIn(startWithUser(), EMAIL, "secret1");
    TestBackend.await(() -> savedTokens().hasToken());
    // Drops the intent left by the first login, so the await below can only match an activity
    // started by the second LoginActivity.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

    LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertFalse(formShown(again));
    Intent next = awaitStarted(again);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void refusedSavedTokenShowsFormAgain() throws Exception {
    TestBackend.start("[]");
    // Saves a token the backend never issued, so the check at startup is refused and the form must
    // return.
    savedTokens().saveToken("bogus");
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertTrue(TestBackend.await(() -> formShown(activity)));
    // null means the refused token started no activity.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void refusedLoginShowsMatchingToast() throws Exception {
    LoginActivity activity = startWithUser();
    logIn(activity, EMAIL, "wrong-password");
    String invalid = activity.getString(R.string.invalid_credentials);
    assertTrue(TestBackend.await(() -> invalid.equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(formShown(activity));

    logIn(activity, "nobody@example.com", "secret1");
    String notFound = activity.getString(R.string.user_not_found);
    assertTrue(TestBackend.await(() -> notFound.equals(ShadowToast.getTextOfLatestToast())));

    // A 500 with an empty body is neither of the two refusals above, so the generic message is
    // expected.
    TestBackend.answer(500, ""); // an error answer with an empty body
    logIn(activity, EMAIL, "secret1");
    String other = activity.getString(R.string.error_check_your_data_and_try_again);
    assertTrue(TestBackend.await(() -> other.equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(formShown(activity));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void emptyPasswordSendsNothingAndBadEmailShowsError() throws Exception {
    LoginActivity activity = startWithUser();
    // "jan@" fails the email check and the password is empty. The email error is asserted straight
    // after the click.
    logIn(activity, "jan@", "");
    TextInputLayout email = activity.findViewById(R.id.login_fragment_login_input_layout);
    assertEquals(activity.getString(R.string.email_validation), email.getError());
    // Lets posted work run before the checks that no toast appeared and no activity started.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(formShown(activity));
    assertNull(ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void forgotPasswordClosesOnlyOnValidEmail() throws Exception {
    LoginActivity activity = startWithUser();
    Fragment login = activity.getSupportFragmentManager().findFragmentById(R.id.activity_content_frame);
    Fragment dialog = openForgotPassword(activity, login);
    TextInputLayout email = dialog.getView().findViewById(R.id.forgot_password_input_layout);
    View send = dialog.getView().findViewById(R.id.forgot_password_send_button);

    email.getEditText().setText("jan@");
    send.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The malformed address leaves the dialog added, with the error shown on its field.
    assertEquals(activity.getString(R.string.email_validation), email.getError());
    assertTrue(dialog.isAdded());

    email.getEditText().setText(EMAIL);
    send.performClick();
    // The same click with a valid address removes the dialog.
    assertTrue(TestBackend.await(() -> !dialog.isAdded()));

    Fragment again = openForgotPassword(activity, login);
    // A second dialog is opened only to check that its back button removes it as well.
    again.getView().findViewById(R.id.forgot_password_back_btn).performClick();
    assertTrue(TestBackend.await(() -> !again.isAdded()));
  }

  private static Fragment openForgotPassword(Activity activity, Fragment login) {
    // Waits until the login fragment's child manager holds any fragment, then looks up the dialog
    // by tag. The result is null if that child was added under another tag.
    activity.findViewById(R.id.forgot_password_btn).performClick();
    TestBackend.await(() -> !login.getChildFragmentManager().getFragments().isEmpty());
    return login.getChildFragmentManager().findFragmentByTag("FORGOT_PASSWORD_DIALOG_TAG");
  }
}
