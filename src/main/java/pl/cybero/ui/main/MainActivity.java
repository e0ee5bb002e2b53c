/*
 * Hosts the main screen. On creation it builds its dependency component, starts a network fetch of
 * the user's events into an EventManager cache and shows the activity fragment. It also ties a
 * Google map to the current-event dialog. attachEventDialog and onMapReady each store their half
 * in a field, so whichever runs second draws the event. Events are fetched again when a result
 * with request code 16 comes back.
 */
package pl.cybero.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import pl.cybero.HektorApplication;
import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.data.models.Profile;
import pl.cybero.data.models.User;
import pl.cybero.helpers.EventManager;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.base.BaseActivity;
import pl.cybero.ui.main.dialogs.CurrentEventFragmentDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Built in initialize and exposed through getComponent so other screens can reach the same
     * scope.
     */
    MainComponent component;

    MainNavigator navigator;

    TokenStorage session;

    User user;
    private GoogleMap map;

    private CurrentEventFragmentDialog eventDialog;
    private SupportMapFragment mapFragment;
    /**
     * Created in onCreate, so getEventCache returns null before then.
     */
    private EventManager eventCache;

    /**
     * Uses the session token both to authorize the request and as the key passed to loadEvents. A
     * failed call leaves the cache unchanged.
     */
    private void loadUserEvents() {
        ApiHelper.getUserEvents(new Callback<List<Profile>>() {
            @Override
            public void onResponse(Call<List<Profile>> call, Response<List<Profile>> response) {
                // An error answer has no body and, like a failure, leaves the cache as it was.
                if (response.body() != null) {
                    eventCache.loadEvents(session.getToken(), response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Profile>> call, Throwable t) {
                // Do nothing
            }
        }, session.getToken());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept so that a dialog attached later can be drawn at once, without waiting for the map
        // again.
        this.map = googleMap;
        // The dialog may have attached before the map was ready. In that case it is drawn now, if
        // isAdded() holds.
        if (eventDialog != null && eventDialog.isAdded()) {
            eventDialog.showEventOnMap(mapFragment.getView(), googleMap);
        }
    }

    /**
     * If the map is not ready yet, this only requests it, and onMapReady does the drawing.
     * findFragmentById returns null when no fragment has R.id.map, so the layout must contain a
     * SupportMapFragment with that id.
     */
    public void attachEventDialog(CurrentEventFragmentDialog eventDialog) {
        this.eventDialog = eventDialog;
        if (mapFragment != null && map != null) {
            eventDialog.showEventOnMap(mapFragment.getView(), map);
        } else {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void initialize() {
        // The module wraps this activity. component.inject must run before navigator or session is
        // used, because onCreate and loadUserEvents read them.
        component = HektorApplication.get(this).getAppComponent().createMainComponent(new MainModule(this));
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_layout_activity;
    }

    @Override
    public int getContainerId() {
        return R.id.activity_content_frame;
    }

    public MainComponent getComponent() {
        return component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16) {
            loadUserEvents();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back reloads the current navigation and does not run the default
        // handling.
        navigator.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Must exist before loadUserEvents, because its callback writes into this cache.
        eventCache = new EventManager();

        loadUserEvents();
        // Needs navigator to be set already, or this call fails with a null reference.
        navigator.showActivityFragment();
    }

    public EventManager getEventCache() {
        return eventCache;
    }
}
