/*
 * Drives the report dialog of a logged-in MainActivity under Robolectric and checks what reaches a
 * local GreenMail SMTP server. Before each test a free port is picked, GreenMail is started on it
 * and the two hektor.smtp system properties point the app there; after each test the server is
 * stopped. open() selects a drawer entry and finds the dialog, send() types the issue and presses
 * send, and TestBackend.await() pumps the main looper until the asynchronous send has finished.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.cybero.LoggedInMain.click;

import android.app.Dialog;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.net.ServerSocket;
import javax.mail.internet.MimeMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import pl.cybero.ui.main.MainActivity;

/** J19: problem reports and administrator contact from drawer entries 3 and 2, mailed over SMTP. */
@RunWith(RobolectricTestRunner.class)
public class SendErrorTest {
  private GreenMail mail;

  @Before
  public void startMailServer() throws Exception {
    int port;
    // Port 0 makes the OS choose a free port; the socket is closed at once so GreenMail can bind
    // the same number.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    mail.setUser("noreply@mail.example", "YOUR_MAIL_PASSWORD");
    mail.start();
    // Every test relies on the app reading these properties to reach the GreenMail server started
    // above.
    System.setProperty("hektor.smtp.host", "127.0.0.1");
    System.setProperty("hektor.smtp.port", String.valueOf(port));
  }

  @After
  public void stopMailServer() {
    mail.stop();
  }

  /**
   * The dialog lives in the child manager of the activity's fragment; if the drawer entry did not
   * show it under this tag, this returns null and later steps fail with a NullPointerException.
   */
  private static DialogFragment open(MainActivity activity, int entry) {
    LoggedInMain.drawer(activity, entry);
    return (DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("ACTIVITY_FRAGMENT_TAG").getChildFragmentManager()
        .findFragmentByTag("SEND_ERROR_FRAGMENT_DIALOG_TAG");
  }

  private static String text(DialogFragment dialog, int id) {
    return ((TextView) dialog.getView().findViewById(id)).getText().toString();
  }

  /**
   * The text is set before the click, so any validation tied to the field has already run when
   * send is pressed.
   */
  private static void send(DialogFragment dialog, String issue) {
    ((TextInputLayout) dialog.getView().findViewById(R.id.send_error_issue_input_layout))
        .getEditText().setText(issue);
    click(dialog.getView().findViewById(R.id.send_error_send_button));
  }

  @Test
  public void problemReportIsMailedToAdministrator() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      DialogFragment dialog = open(c.get(), 3);
      assertEquals("Wersja aplikacji: 1.1.0", text(dialog, R.id.send_error_application_info_text_view));
      assertEquals(dialog.getString(R.string.send_error_description_application_issue),
          text(dialog, R.id.send_error_description));
      send(dialog, "Mapa się nie wczytuje");

      // Sending is asynchronous, so the test waits for the dialog to close before checking the
      // toast and the received message.
      assertTrue(TestBackend.await(() -> !dialog.isAdded()));
      assertEquals("Zgłoszenie zostało wysłane", ShadowToast.getTextOfLatestToast());
      MimeMessage[] received = mail.getReceivedMessages();
      assertEquals(1, received.length);
      assertEquals("Problem z aplikacją Vigil12345", received[0].getSubject());
      assertEquals("admin@hektor.example", received[0].getAllRecipients()[0].toString());
      String body = (String) received[0].getContent();
      // The issue text must come last in the body, after the sender's name, email and phone lines.
      assertTrue(body, body.contains("Imie: Jan") && body.contains("Adress email: jan@example.com")
          && body.contains("Numer telefonu: 600100200") && body.endsWith("Mapa się nie wczytuje"));
    }
  }

  @Test
  public void emptyContactMessageSendsNothing() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      DialogFragment dialog = open(c.get(), 2);
      assertEquals(dialog.getString(R.string.send_error_description_administrator_contact),
          text(dialog, R.id.send_error_description));
      send(dialog, "");
      // False means no message arrived within one second.
      assertFalse(mail.waitForIncomingEmail(1000, 1));
      // The dialog stays open, and it is still the latest dialog, so no alert was shown over it.
      assertTrue(dialog.isAdded());
      assertTrue(ShadowDialog.getLatestDialog() == dialog.getDialog());
    }
  }

  @Test
  public void unreachableMailServerShowsFailureAlert() throws Exception {
    try (ActivityController<MainActivity> c = LoggedInMain.start()) {
      DialogFragment dialog = open(c.get(), 3);
      // Stopped after the dialog is open, so only the send itself fails to connect.
      mail.stop();
      send(dialog, "Mapa się nie wczytuje");

      // Waits for an androidx AlertDialog to become the latest dialog, which is the failure alert
      // rather than the report dialog.
      assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
      Dialog alert = ShadowDialog.getLatestDialog();
      assertTrue(alert.isShowing());
      assertEquals(dialog.getString(R.string.send_error_unsuccessfull_message),
          ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
      // The report dialog stays open behind the alert.
      assertTrue(dialog.isAdded());
    }
  }
}
