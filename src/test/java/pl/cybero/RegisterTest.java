/*
 * Robolectric tests of the registration form, reached from LoginActivity's register button.
 * openRegisterForm sets the activity field and must run before shown(), which reports the fragment
 * in activity_content_frame. Moves between login and register are checked by the class of that
 * fragment. Outcomes are waited for through TestBackend.await: a toast, an AlertDialog or a
 * fragment change.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.login.fragments.LoginFragment;
import pl.cybero.ui.login.fragments.RegisterFragment;

/** J4 create an account: login screen register button, form, signup and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

  private LoginActivity activity;

  private Fragment shown() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.activity_content_frame);
  }

  private View openRegisterForm() {
    // A fresh activity per call. The field keeps the last one, which shown() and the tests read.
    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    activity.findViewById(R.id.register_btn).performClick();
    // Waits for the fragment in the content frame to become a RegisterFragment before returning
    // its view.
    assertTrue(TestBackend.await(() -> shown() instanceof RegisterFragment));
    return shown().getView();
  }

  private static TextInputLayout type(View form, int layoutId, String text) {
    // Returns the layout so callers can read the error it shows right after the text is set, with
    // no click needed.
    TextInputLayout layout = form.findViewById(layoutId);
    layout.getEditText().setText(text);
    return layout;
  }

  private static void fillAndSend(View form, String email) {
    type(form, R.id.register_fragment_name_edit_text, "Anna");
    type(form, R.id.register_fragment_surname_edit_text, "Nowak");
    type(form, R.id.register_fragment_contract_number_edit_text, "12345");
    type(form, R.id.register_fragment_email_edit_text, email);
    type(form, R.id.register_fragment_telephone_edit_text, "600100200");
    // Both password layouts get the same value, so the repeat check passes along with the length
    // check.
    type(form, R.id.change_password_text_input_layout, "secret1");
    type(form, R.id.repeat_password, "secret1");
    form.findViewById(R.id.register_btn).performClick();
  }

  @Test
  public void registerCreatesAccountAndReturnsToLogin() throws Exception {
    TestBackend.start("[]");
    fillAndSend(openRegisterForm(), "anna@example.com");
    String done = activity.getString(R.string.user_registraion_complited);
    assertTrue(TestBackend.await(() -> done.equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(TestBackend.await(() -> shown() instanceof LoginFragment));
  }

  @Test
  public void existingUserShowsAlert() throws Exception {
    // The same address already has an account, so signing up is refused with an alert and no
    // toast.
    TestBackend.start("[]").addUser("anna@example.com", "x", "Anna", "Nowak", "1234", "600100200");
    fillAndSend(openRegisterForm(), "anna@example.com");
    assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
    Dialog alert = ShadowDialog.getLatestDialog();
    assertTrue(alert.isShowing());
    assertEquals(activity.getString(R.string.user_already_exist),
        ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    // After the alert the form stays in place.
    assertTrue(shown() instanceof RegisterFragment);
  }

  /** An error answer that is not JSON, such as a proxy's error page, shows the generic message. */
  @Test
  public void errorPageShowsMessageAndKeepsForm() throws Exception {
    TestBackend.start("[]");
    // A 502 with an HTML body.
    TestBackend.answer(502, "<html>Bad Gateway</html>");
    fillAndSend(openRegisterForm(), "anna@example.com");
    String fatal = activity.getString(R.string.fatal_error);
    assertTrue(TestBackend.await(() -> fatal.equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(shown() instanceof RegisterFragment);
  }

  @Test
  public void invalidFieldsShowMessagesSendNothingAndBackReturnsToLogin() throws Exception {
    TestBackend.start("[]");
    View form = openRegisterForm();
    assertEquals(activity.getString(R.string.name_validation),
        type(form, R.id.register_fragment_name_edit_text, "Al").getError());
    assertEquals(activity.getString(R.string.contract_validation),
        type(form, R.id.register_fragment_contract_number_edit_text, "123").getError());
    assertEquals(activity.getString(R.string.phone_validation),
        type(form, R.id.register_fragment_telephone_edit_text, "abc").getError());
    assertEquals(activity.getString(R.string.password_to_short_error),
        type(form, R.id.change_password_text_input_layout, "abc").getError());
    assertEquals(activity.getString(R.string.different_password),
        type(form, R.id.repeat_password, "abd").getError());
    form.findViewById(R.id.register_btn).performClick();
    // With every field invalid, a single await on a condition that is already true is the only
    // pause before checking that no dialog was shown.
    TestBackend.await(() -> true);
    assertNull(ShadowDialog.getLatestDialog());

    // The form's own back button returns to login. Then the system back button is checked from a
    // newly opened form.
    form.findViewById(R.id.register_fragment_back_btn).performClick();
    assertTrue(TestBackend.await(() -> shown() instanceof LoginFragment));
    activity.findViewById(R.id.register_btn).performClick();
    assertTrue(TestBackend.await(() -> shown() instanceof RegisterFragment));
    activity.onBackPressed();
    assertTrue(TestBackend.await(() -> shown() instanceof LoginFragment));
  }
}
