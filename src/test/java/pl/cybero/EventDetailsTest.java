/*
 * Opens event details from the upcoming list of a running MainActivity and checks what the dialog
 * shows for each kind of event built by EventFixture. open taps a row and returns the dialog's
 * view. assertMarker checks that the activity's map fragment sits inside that view and is centred
 * on the event. The tall-screen qualifier lets the list lay out every row, which EventFixture.row
 * needs to find each one.
 */
package pl.cybero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.cybero.EventFixture.all;
import static pl.cybero.EventFixture.CLOSED;
import static pl.cybero.EventFixture.FULL;
import static pl.cybero.EventFixture.LATER;
import static pl.cybero.EventFixture.SOON;
import static pl.cybero.EventFixture.child;
import static pl.cybero.EventFixture.click;
import static pl.cybero.EventFixture.row;
import static pl.cybero.MainScreenTest.text;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.text.SimpleDateFormat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import pl.cybero.data.models.Event;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.fragments.EventListFragment;

/** J9: a row tap opens the event's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventDetailsTest {

  @Test
  public void rowTapShowsDetailsMapPatronAndDial() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).start()) {
      MainActivity main = c.get();
      EventListFragment upcoming = child(main, "UPCOMING_EVENT_TAG");
      View details = open(upcoming, LATER);
      assertEquals("Koncert", text(details, R.id.current_event_title_text_view));
      // Uses the same 30-day offset as LATER in EventFixture.all, formatted in the default locale
      // the way the dialog shows the date.
      String day = new SimpleDateFormat("d MMMM yyyy").format(System.currentTimeMillis() + 30 * EventFixture.DAY);
      assertEquals(day + ", Kraków", text(details, R.id.current_event_time));
      assertEquals("Hala 3", text(details, R.id.current_event_place));
      assertEquals("Opis 3", text(details, R.id.current_event_content));
      assertEquals("Zapisy są otwarte", text(details, R.id.event_application_status_text));
      // These coordinates are the ones EventFixture.all gives LATER.
      assertMarker(main, details, 52.2297, 21.0122);

      // An open event (the first row) as a dialog gets it back from its saved arguments.
      Parcel parcel = Parcel.obtain();
      upcoming.getAdapter().getEvent(0).writeToParcel(parcel, 0);
      // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
      parcel.setDataPosition(0);
      assertTrue(Event.CREATOR.createFromParcel(parcel).isRegistrationOpen(System.currentTimeMillis()));

      assertEquals(View.VISIBLE, details.findViewById(R.id.event_application_patron_card).getVisibility());
      assertEquals("Anna Nowak", text(details, R.id.event_application_patron_name));
      // The patron's phone button must start a dial intent for the patron's number, not a call.
      click(details.findViewById(R.id.call_patron));
      Intent dial = shadowOf(main).getNextStartedActivity();
      assertEquals(Intent.ACTION_DIAL, dial.getAction());
      assertEquals("tel:600700800", dial.getDataString());

      // LATER's title is short and fits, so tapping it opens no full-name popup.
      click(details.findViewById(R.id.current_event_title_text_view));
      assertNull(upcoming.getChildFragmentManager().findFragmentByTag("TAG_FULL_NAME_POP_UP_DIALOG"));
      click(details.findViewById(R.id.current_event_back_btn));
      assertNull(upcoming.getChildFragmentManager().findFragmentByTag("TAG_CURRENT_EVENT_FRAGMENT"));
    }
  }

  @Test
  public void closedEventWithoutCoordinatesOrPatron() throws Exception {
    try (ActivityController<MainActivity> c = new EventFixture(all()).start()) {
      // CLOSED's sign-up ended a day ago and it has no coordinates or patron, so the button and
      // card are gone and the map falls back to fixed coordinates.
      View details = open(child(c.get(), "UPCOMING_EVENT_TAG"), CLOSED);
      assertEquals("Zapisy są zamknięte", text(details, R.id.event_application_status_text));
      assertEquals(View.GONE, details.findViewById(R.id.sign_me_btn).getVisibility());
      assertEquals(View.GONE, details.findViewById(R.id.event_application_patron_card).getVisibility());
      assertMarker(c.get(), details, 50.06470, 19.94500);
    }
  }

  /** Registered and reserve-list status texts; a full event ignores the sign button. */
  @Test
  public void registeredAndReserveListStatus() throws Exception {
    // SOON is signed up to normally; FULL has capacity 0, so the same sign-up lands on the reserve
    // list.
    try (ActivityController<MainActivity> c =
        new EventFixture(all()).signUp(SOON).signUp(FULL).start()) {
      MainActivity main = c.get();
      EventListFragment upcoming = child(main, "UPCOMING_EVENT_TAG");
      View details = open(upcoming, SOON);
      assertEquals("Jesteś zapisany na to wydarzenie", text(details, R.id.event_application_status_text));
      assertEquals("Wypisz mnie", text(details, R.id.sign_me_btn));
      click(details.findViewById(R.id.current_event_back_btn));

      details = open(upcoming, FULL);
      assertEquals("Jesteś na liście rezerwowej", text(details, R.id.event_application_status_text));
      // Tapping sign on the full event must open no dialog and start no activity.
      click(details.findViewById(R.id.sign_me_btn));
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertNull(shadowOf(main).getNextStartedActivity());
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so a long title is cut
  public void cutTitleOpensFullNamePopup() throws Exception {
    StringBuilder name = new StringBuilder();
    // Twenty repetitions make a title far longer than the details header can show, so it gets cut.
    for (int i = 0; i < 20; i++) {
      name.append("Wielkie Wydarzenie ");
    }
    // trim drops the trailing space. The single event is open and five days ahead, so it appears
    // in the upcoming list.
    String events = "[" + EventFixture.event(7, name.toString().trim(), 5 * EventFixture.DAY, true, "") + "]";
    try (ActivityController<MainActivity> c = new EventFixture(events).start()) {
      EventListFragment upcoming = child(c.get(), "UPCOMING_EVENT_TAG");
      // Tapping the cut title must open the popup with the whole name.
      click(open(upcoming, 7).findViewById(R.id.current_event_title_text_view));
      DialogFragment popup = (DialogFragment) upcoming.getChildFragmentManager()
          .findFragmentByTag("TAG_FULL_NAME_POP_UP_DIALOG");
      assertEquals(name.toString().trim(), text(popup.getView(), R.id.name));
    }
  }

  /** Taps the event's row and returns the details dialog's view once its map is drawn. */
  private static View open(EventListFragment list, int eventId) {
    click(row(list, eventId));
    // Runs the work posted by the row tap so the details dialog is attached before it is looked
    // up.
    ShadowLooper.idleMainLooper();
    return ((DialogFragment) list.getChildFragmentManager()
        .findFragmentByTag("TAG_CURRENT_EVENT_FRAGMENT")).getView();
  }

  private static void assertMarker(MainActivity main, View details, double lat, double lng) {
    SupportMapFragment mapFragment =
        (SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map);
    assertSame(details.findViewById(R.id.map_layout), mapFragment.getView().getParent());
    GoogleMap[] map = new GoogleMap[1];
    // The callback is delivered on the main looper, so map[0] stays null until the looper is
    // idled.
    mapFragment.getMapAsync(m -> map[0] = m);
    ShadowLooper.idleMainLooper();
    List<Marker> markers = map[0].getMarkers();
    // The last marker added is the event's, whatever was placed earlier.
    LatLng at = markers.get(markers.size() - 1).getPosition();
    assertEquals(lat, at.latitude, 1e-4);
    assertEquals(lng, at.longitude, 1e-4);
    // The camera must also be centred on that marker.
    assertEquals(at, map[0].getCameraPosition().target);
  }
}
