/*
 * Drives sign-up and resignation through the upcoming list of a MainActivity from EventFixture,
 * with the server side in TestBackend. The sign-up form is a separate RegisterToEventActivity
 * built from the intent the app started, and MainActivity learns of a finished form only when the
 * test delivers the result. The badge on tab 1 and each row's button text show whether the app's
 * state followed the server.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.cybero.EventFixture.all;
import static pl.cybero.EventFixture.FULL;
import static pl.cybero.EventFixture.LATER;
import static pl.cybero.EventFixture.SOON;
import static pl.cybero.EventFixture.child;
import static pl.cybero.EventFixture.click;
import static pl.cybero.EventFixture.row;
import static pl.cybero.MainScreenTest.badge;
import static pl.cybero.MainScreenTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import pl.cybero.api.ApiHelper;
import pl.cybero.ui.event.RegisterToEventActivity;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.fragments.EventListFragment;

/** J10 sign-up to an event and J11 resignation, from the upcoming list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventSignUpTest {

  @Test
  public void signUpFromRowThenMainScreenReloads() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).signUp(SOON).start()) {
      MainActivity main = c.get();
      EventListFragment upcoming = child(main, "UPCOMING_EVENT_TAG");
      // LATER is open and not yet signed up, so its row button starts the form for a result.
      click(row(upcoming, LATER).findViewById(R.id.sign_me_btn));
      IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
      // The request code the list starts the form with.
      assertEquals(16, started.requestCode);
      try (ActivityController<RegisterToEventActivity> form =
          Robolectric.buildActivity(RegisterToEventActivity.class, started.intent).setup()) {
        // Name and surname arrive filled in from the logged-in user; fill sets only the other four
        // fields.
        assertEquals("Jan", field(form, R.id.activity_register_to_event_name_edit_text));
        assertEquals("Kowalski", field(form, R.id.activity_register_to_event_surname_edit_text));
        fill(form, "90010112345", "12", "Klub", "34");
        click(form.get().findViewById(R.id.activity_register_to_event_sing_me_btn));
        // The form finishes only after the server accepts the sign-up.
        assertTrue(TestBackend.await(() -> form.get().isFinishing()));
        assertEquals("Zapisano na wydarzenie", ShadowToast.getTextOfLatestToast());
      }
      // Hands RESULT_OK back to MainActivity as the closed form would, which makes it reload.
      shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
      TabLayout tabs = child(main).getView().findViewById(R.id.bottom_navigation);
      // Two sign-ups now: SOON from the fixture and LATER from the form.
      assertTrue(TestBackend.await(() -> badge(tabs, 1).equals("2")));
      assertEquals("Wypisz mnie", text(row(upcoming, LATER), R.id.sign_me_btn));
    }
  }

  /** Each of the six fields is required, the PESEL must have 11 digits; a refusal keeps the form. */
  @Test
  public void formRefusesEmptyFieldBadPeselAndRefusedSignUp() throws Exception {
    EventFixture fixture = new EventFixture(all());
    try (ActivityController<MainActivity> c = fixture.start()) {
      try (ActivityController<RegisterToEventActivity> form = openForm(c.get(), LATER)) {
        // The last field is empty, so the form refuses with the general toast.
        fill(form, "90010112345", "12", "Klub", "");
        click(form.get().findViewById(R.id.activity_register_to_event_sing_me_btn));
        assertEquals("Wypełnij poprawnie wszystkie pola", ShadowToast.getTextOfLatestToast());

        // Ten digits instead of eleven: the PESEL field shows its error as soon as the text
        // changes, before any tap.
        fill(form, "9001011234", "12", "Klub", "34");
        TextInputLayout pesel = form.get().findViewById(R.id.activity_register_to_event_pesel_edit_text);
        assertEquals("PESEL musi składać się z 11 cyfr", pesel.getError().toString());
        // Clears the earlier toast so the next check cannot pass on it.
        ShadowToast.reset();
        click(form.get().findViewById(R.id.activity_register_to_event_sing_me_btn));
        assertEquals("Wypełnij poprawnie wszystkie pola", ShadowToast.getTextOfLatestToast());
        assertFalse(form.get().isFinishing());

        fixture.signUp(LATER); // on another device: the stand-in refuses a second sign-up
        fill(form, "90010112345", "12", "Klub", "34");
        click(form.get().findViewById(R.id.activity_register_to_event_sing_me_btn));
        String error = form.get().getString(R.string.error_check_your_data_and_try_again);
        // The refusal arrives asynchronously, so the test waits for the error toast; the form
        // stays open for another try.
        assertTrue(TestBackend.await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.get().isFinishing());
      }
    }
  }

  /** The row of a full event ignores the tap; signed up anyway, the user lands on the reserve list. */
  @Test
  public void fullEventIgnoresTapAndSignUpGoesToReserveList() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).start()) {
      MainActivity main = c.get();
      // FULL's row button does nothing, so no form is started.
      click(row(child(main, "UPCOMING_EVENT_TAG"), FULL).findViewById(R.id.sign_me_btn));
      assertNull(shadowOf(main).getNextStartedActivityForResult());
      // The form is opened directly instead, and with capacity 0 the server puts the user on the
      // reserve list.
      try (ActivityController<RegisterToEventActivity> form = openForm(main, FULL)) {
        fill(form, "90010112345", "12", "Klub", "34");
        click(form.get().findViewById(R.id.activity_register_to_event_sing_me_btn));
        assertTrue(TestBackend.await(() -> form.get().isFinishing()));
        assertEquals("Zapisano na listę rezerwową", ShadowToast.getTextOfLatestToast());
      }
    }
  }

  @Test
  public void resignFromRowAfterConfirmation() throws Exception {
    try (ActivityController<MainActivity> c =
        new EventFixture(all()).signUp(SOON).signUp(LATER).start()) {
      MainActivity main = c.get();
      TabLayout tabs = child(main).getView().findViewById(R.id.bottom_navigation);
      // The badge counts both sign-ups made by the fixture.
      assertEquals("2", badge(tabs, 1));
      EventListFragment upcoming = child(main, "UPCOMING_EVENT_TAG");
      // performClick without idling, so the delayed action that would show the dialog is still
      // pending.
      row(upcoming, LATER).findViewById(R.id.sign_me_btn).performClick();
      tabs.getTabAt(1).select(); // the list is left before the tap's delay ends
      // Idling for the whole delay after the tab change must show no dialog, since the list was
      // left.
      ShadowLooper.idleMainLooper(main.getResources().getInteger(R.integer.RIPPLE_EFFECT_DELAY),
          TimeUnit.MILLISECONDS);
      assertNull(ShadowAlertDialog.getLatestDialog());
      tabs.getTabAt(0).select();
      // Back on the upcoming tab, pending work runs before the row is looked up.
      ShadowLooper.idleMainLooper();

      confirmResignation(row(upcoming, LATER));
      // Once the server accepts, the badge drops to one and the row offers sign-up again.
      assertTrue(TestBackend.await(() -> badge(tabs, 1).equals("1")));
      assertEquals("Zapisz mnie", text(row(upcoming, LATER), R.id.sign_me_btn));
    }
  }

  @Test
  public void resignWithin48HoursIsRefused() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).signUp(SOON).start()) {
      MainActivity main = c.get();
      EventListFragment upcoming = child(main, "UPCOMING_EVENT_TAG");
      // SOON starts within the hour, so the resignation falls inside the 48-hour window and is
      // refused.
      confirmResignation(row(upcoming, SOON));
      String refused = main.getString(R.string.cannot_unsign_48h);
      assertTrue(TestBackend.await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
      // Nothing changes on refusal: the button and the badge keep the registration.
      assertEquals("Wypisz mnie", text(row(upcoming, SOON), R.id.sign_me_btn));
      assertEquals("1", badge(child(main).getView().findViewById(R.id.bottom_navigation), 1));
    }
  }

  /** A resignation that the server refuses otherwise (404: gone) keeps the event, row and details. */
  @Test
  public void resignRefusedByServerKeepsRegistration() throws Exception {
    EventFixture fixture = new EventFixture(all()).signUp(LATER);
    try (ActivityController<MainActivity> c = fixture.start()) {
      MainActivity main = c.get();
      boolean[] gone = new boolean[1];
      // Resigns through the API directly, so the server drops the registration while the app's
      // cache still holds it.
      ApiHelper.unSignFromEvent(EventFixture.callback(r -> gone[0] = r.isSuccessful()), fixture.token,
          LATER, main.getEventCache().getProfileIdForEvent(LATER));
      assertTrue(TestBackend.await(() -> gone[0]));
      String error = main.getString(R.string.error_check_your_data_and_try_again);
      EventListFragment upcoming = child(main, "UPCOMING_EVENT_TAG");
      // The app's own resignation is then refused and shows the error toast instead of clearing
      // the row.
      confirmResignation(row(upcoming, LATER));
      assertTrue(TestBackend.await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
      assertEquals("Wypisz mnie", text(row(upcoming, LATER), R.id.sign_me_btn));

      ShadowToast.reset();
      // The same refusal from the details dialog must leave its button and the badge as they were.
      click(row(upcoming, LATER));
      ShadowLooper.idleMainLooper();
      View details = ((DialogFragment) upcoming.getChildFragmentManager()
          .findFragmentByTag("TAG_CURRENT_EVENT_FRAGMENT")).getView();
      confirmResignation(details);
      assertTrue(TestBackend.await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
      assertEquals("Wypisz mnie", text(details, R.id.sign_me_btn));
      assertEquals("1", badge(child(main).getView().findViewById(R.id.bottom_navigation), 1));
    }
  }

  private static void confirmResignation(View row) {
    // Used with both a row and the details dialog's view; each has its own sign button.
    click(row.findViewById(R.id.sign_me_btn));
    // The button shows a confirmation dialog, and its title is checked before the positive button
    // is pressed.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Rezygnacja z wydarzenia", shadowOf(dialog).getTitle().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs what the confirmation posts to the main looper.
    ShadowLooper.idleMainLooper();
  }

  /** Opens the sign-up screen the way the app does, for the event. */
  private static ActivityController<RegisterToEventActivity> openForm(MainActivity main, int eventId) {
    // start records the intent on the activity's shadow instead of launching, so the form is built
    // from that recorded intent.
    RegisterToEventActivity.start(main, eventId);
    return Robolectric.buildActivity(RegisterToEventActivity.class,
        shadowOf(main).getNextStartedActivityForResult().intent).setup();
  }

  private static void fill(ActivityController<RegisterToEventActivity> form, String... values) {
    // Values go to these field ids in order; fewer than four values throw
    // ArrayIndexOutOfBoundsException.
    int[] ids = {R.id.activity_register_to_event_pesel_edit_text,
        R.id.activity_register_to_event_mass_event_number_edit_text,
        R.id.activity_register_to_event_mass_event_owner_edit_text,
        R.id.activity_register_to_event_pof_number_edit_text};
    for (int i = 0; i < ids.length; i++) {
      ((TextInputLayout) form.get().findViewById(ids[i])).getEditText().setText(values[i]);
    }
  }

  private static String field(ActivityController<RegisterToEventActivity> form, int id) {
    return ((TextInputLayout) form.get().findViewById(id)).getEditText().getText().toString();
  }
}
