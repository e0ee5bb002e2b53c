package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.cybero.LoggedInMain.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import pl.cybero.ui.login.LoginActivity;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.fragments.SettingsNotificationFragment;
import pl.cybero.ui.main.fragments.SettingsPersonalDataFragment;

/** J13-J18: the settings dialog from drawer entry 0, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private static DialogFragment openSettings(MainActivity activity) {
    LoggedInMain.drawer(activity, 0);
    return (DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("ACTIVITY_FRAGMENT_TAG").getChildFragmentManager()
        .findFragmentByTag("SETTINGS_FRAGMENT_DIALOG_TAG");
  }

  /**
   * The class of the fragment in the content container tells which tab is open.
   */
  private static Fragment tab(DialogFragment settings) {
    return settings.getChildFragmentManager().findFragmentById(R.id.setting_content_layout);
  }

  private static void selectTab(DialogFragment settings, int position) {
    ((TabLayout) settings.getView().findViewById(R.id.top_navigation)).getTabAt(position).select();
    // The condition is true at once, so this only idles the main looper once, letting the fragment
    // transaction for the new tab run.
    TestBackend.await(() -> true);
  }

  /** Clicks {@code button} of the personal data tab and returns the dialog it shows. */
  private static DialogFragment open(Fragment personal, int button, String tag) {
    click(personal.getView().findViewById(button));
    // Null if the click did not show a dialog with this tag.
    return (DialogFragment) personal.getChildFragmentManager().findFragmentByTag(tag);
  }

  /** Whether the app posted api/userUpdate/; a GET to the stand-in first lets any post go out. */
  private static boolean userUpdateSent() {
    LoggedInMain.serverUser();
    // Only request lines logged under the tag OkHttp count; a POST request line starts with "-->
    // POST" followed by the URL.
    return ShadowLog.getLogsForTag("OkHttp").stream()
        .anyMatch(log -> log.msg.startsWith("--> POST") && log.msg.contains("api/userUpdate/"));
  }

  @Test
  public void settingsShowsBothTabsAndBackCloses() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      DialogFragment settings = openSettings(c.get());
      // Personal data is the tab shown first.
      assertTrue(tab(settings) instanceof SettingsPersonalDataFragment);
      selectTab(settings, 1);
      assertTrue(tab(settings) instanceof SettingsNotificationFragment);
      // The back button dismisses the whole settings dialog, not just the tab.
      click(settings.getView().findViewById(R.id.settings_back_btn));
      assertFalse(settings.isAdded());
    }
  }

  @Test
  public void changedEmailIsSavedAndRedrawn() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      TextView greeting = c.get().findViewById(R.id.welcome_text_view);
      // Cleared first so the greeting checked below proves a redraw after the save, not the text
      // set at start.
      greeting.setText("");
      Fragment personal = tab(openSettings(c.get()));
      DialogFragment change = open(personal, R.id.settings_email_edit_btn,
          "CHANGE_VALUE_DIALOG_FRAGMENT");
      EditText email = change.getView().findViewById(R.id.change_setting_value_edit_text);
      // The email button opens the shared change dialog set up as an email address field.
      assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
          email.getInputType());
      email.setText("nowy@mail.example");
      click(change.getView().findViewById(R.id.save_btn));

      // Waits for the save to close the dialog before checking its effects.
      assertTrue(TestBackend.await(() -> !change.isAdded()));
      // The user's username holds the email, so it changes with it.
      assertEquals("nowy@mail.example", LoggedInMain.user.getUsername());
      EditText shown = personal.getView().findViewById(R.id.settings_email);
      assertEquals("nowy@mail.example", shown.getText().toString());
      // The greeting is built from the first name, so it reads the same but has been written
      // again.
      assertEquals("Cześć, Jan!", greeting.getText().toString());
      assertEquals("nowy@mail.example", LoggedInMain.serverUser().getUsername());
    }
  }

  @Test
  public void invalidEmailOrPhoneSendsNothing() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      Fragment personal = tab(openSettings(c.get()));
      int[] buttons = {R.id.settings_email_edit_btn, R.id.settings_phone_edit_btn};
      // Each pair is an invalid input and the error the field must show for it.
      String[][] inputs = {{"jan@", "Niepoprawny adres e-mail"}, {"12ab", "Niepoprawny numer telefonu"}};
      for (int i = 0; i < 2; i++) {
        DialogFragment change = open(personal, buttons[i], "CHANGE_VALUE_DIALOG_FRAGMENT");
        TextInputLayout field = change.getView().findViewById(R.id.change_setting_value_layout);
        field.getEditText().setText(inputs[i][0]);
        // The error shows as soon as the text is set, before save; String.valueOf turns a missing
        // error into "null" so the assert fails with a message instead of throwing.
        assertEquals(inputs[i][1], String.valueOf(field.getError()));
        click(change.getView().findViewById(R.id.save_btn));
        // Save keeps the dialog open while the input is invalid.
        assertTrue(change.isAdded());
        // Closed with back so the next loop pass opens a fresh dialog under the same tag.
        click(change.getView().findViewById(R.id.back_btn));
      }
      // Checked once, after both attempts.
      assertFalse(userUpdateSent());
    }
  }

  @Test
  public void chosenPhotoIsSentAndRedrawn() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      Fragment personal = tab(openSettings(c.get()));
      View photo = personal.getView().findViewById(R.id.user_image);
      // The Glide request tag on the photo before the change; a different one afterwards shows the
      // photo was loaded again.
      Object request = photo.getTag(R.id.glide_custom_view_target_tag);
      click(personal.getView().findViewById(R.id.change_image_btn));
      // The CropImage stub starts a plain content chooser for result, caught here by the shadow
      // activity.
      Intent chooser = shadowOf(c.get()).getNextStartedActivityForResult().intent;
      assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());

      Uri image = Uri.parse("content://media/external/images/media/7");
      // Delivers the chosen URI as if the chooser returned it.
      shadowOf(c.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
      // The update is asynchronous, so this waits until the cached user carries the new URL.
      assertTrue(TestBackend.await(
          () -> image.toString().equals(LoggedInMain.user.getProfile_image_url())));
      assertEquals(image.toString(), LoggedInMain.serverUser().getProfile_image_url());
      assertNotSame(request, photo.getTag(R.id.glide_custom_view_target_tag));
    }
  }

  @Test
  public void passwordDialogValidatesAndClosesWithoutRequest() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      Fragment personal = tab(openSettings(c.get()));
      DialogFragment change = open(personal, R.id.settings_change_password_btn,
          "PASSWORD_CHANGE_DIALOG_FRAGMENT");
      TextInputLayout password = change.getView().findViewById(R.id.change_password_text_input_layout);
      TextInputLayout repeat = change.getView().findViewById(R.id.repeat_password);
      password.getEditText().setText("abc12");
      // Five characters trigger the minimum length error; six clear it, as the next assertion
      // shows.
      assertEquals("Hasło musi mieć co najmniej 6 znaków", String.valueOf(password.getError()));
      password.getEditText().setText("abc123");
      repeat.getEditText().setText("abc124");
      assertNull(password.getError());
      // The repeat field is compared with the password and flags the mismatch.
      assertEquals("Hasła nie są takie same", String.valueOf(repeat.getError()));
      click(change.getView().findViewById(R.id.save_btn));
      // Save dismisses the dialog even with mismatched fields, and userUpdateSent() below shows no
      // request followed.
      assertFalse(change.isAdded());

      DialogFragment again = open(personal, R.id.settings_change_password_btn,
          "PASSWORD_CHANGE_DIALOG_FRAGMENT");
      // Back closes a freshly opened password dialog too.
      click(again.getView().findViewById(R.id.back_btn));
      assertFalse(again.isAdded());
      assertFalse(userUpdateSent());
    }
  }

  @Test
  public void logoutClearsTokenAndOpensLogin() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      Fragment personal = tab(openSettings(c.get()));
      click(personal.getView().findViewById(R.id.settings_logout_btn));
      // The click clears the token synchronously: no await is needed and the token reads as an
      // empty string.
      assertFalse(LoggedInMain.tokens().hasToken());
      assertEquals("", LoggedInMain.tokens().getToken());
      // The login screen is the next started activity and the main activity is finishing.
      assertEquals(LoginActivity.class.getName(),
          shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
      assertTrue(c.get().isFinishing());
    }
  }

  @Test
  public void toggledNotificationIsSavedOnLeavingTab() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      DialogFragment settings = openSettings(c.get());
      selectTab(settings, 1);
      SwitchCompat sms = tab(settings).getView().findViewById(R.id.sms_notification_toggle_btn);
      // The switch starts from the cached user's SMS setting.
      boolean before = sms.isChecked();
      assertEquals(LoggedInMain.user.isNotification_sms(), before);
      click(sms);
      // The change is saved only on leaving the tab, so switching back to tab 0 triggers the
      // update.
      selectTab(settings, 0);
      // Compares with the starting state, so it passes whichever way the switch began.
      assertTrue(TestBackend.await(() -> LoggedInMain.serverUser().isNotification_sms() != before));
    }
  }

  @Test
  public void leavingNotificationsWithoutToggleSendsNothing() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      DialogFragment settings = openSettings(c.get());
      selectTab(settings, 1);
      // Leaving the tab without a toggle must send no update.
      selectTab(settings, 0);
      assertTrue(tab(settings) instanceof SettingsPersonalDataFragment);
      assertFalse(userUpdateSent());
    }
  }
}
