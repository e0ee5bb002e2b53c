/*
 * Shows one event's details in a dialog and lets the user sign up or resign. newInstance packs the
 * event, its list position and a profile id into the arguments. injectDependencies unpacks them,
 * fills the views through bindEvent and hands the dialog to MainActivity. The sign button starts
 * RegisterToEventActivity, or asks a registered user to confirm and then calls the unsign API. A
 * successful resignation refreshes the status and posts an EventPosition. Outside callers use
 * showEventOnMap to place a supplied map view and marker.
 */
package pl.cybero.ui.main.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.data.models.Event;
import pl.cybero.data.models.User;
import pl.cybero.messages.EventPosition;
import pl.cybero.helpers.Toaster;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.ui.base.BaseDialogFragment;
import pl.cybero.ui.event.RegisterToEventActivity;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentEventFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.current_event_title_text_view)
    TextView nameTextView;

    @BindView(R.id.current_event_time)
    TextView timeTextView;

    @BindView(R.id.current_event_place)
    TextView placeTextView;

    @BindView(R.id.current_event_content)
    TextView currentEventContentTextView;

    @BindView(R.id.event_application_status_text)
    TextView eventApplicationStatusText;

    @BindView(R.id.event_application_status_text_container)
    LinearLayout eventApplicationStatusTextContainer;

    @BindView(R.id.sign_me_btn)
    Button signMeButton;

    @BindView(R.id.map_layout)
    LinearLayout mapLayout;

    @BindView(R.id.event_application_patron_card)
    View patronCard;
    @BindView(R.id.event_application_patron_name)
    TextView patronName;
    @Inject
    User user;

    @Inject
    TokenStorage session;
    /**
     * The event shown here comes from the arguments, and its registered flag is changed in place
     * after a resignation.
     */
    private Event event;
    /**
     * The resignation dialog is built on first use and reused for later resignations.
     */
    private AlertDialog resignationDialog;
    /**
     * Sent with the unsign request; it is 0 when the arguments lack the key.
     */
    private int profileId;
    /**
     * The list index from the caller, echoed back in the EventPosition post.
     */
    private int eventPosition;

    public static CurrentEventFragmentDialog newInstance(Event event, int position, int profileID) {
        CurrentEventFragmentDialog dialog = new CurrentEventFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TAG_EVENT_BUNDLE", event);
        bundle.putInt("TAG_PROFILE_ID", profileID);
        bundle.putInt("EVENT_POSITION_ON_THE_LIST_BUNDLE_TAG", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void updateRegistrationStatus() {
        // Whether registration is open is judged against the current clock, so reopening the same
        // event later can show a different state.
        boolean registrationOpen = event.isRegistrationOpen(System.currentTimeMillis());
        if (registrationOpen) {
            signMeButton.setVisibility(View.VISIBLE);
            // Width 0 with a weight gives the status text 70 percent of the row while the button
            // is shown, and the whole row once the button is gone.
            eventApplicationStatusTextContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f));
        } else {
            signMeButton.setVisibility(View.GONE);
            eventApplicationStatusTextContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        // Closed registration always shows the inactive text. When registration is open, a
        // registered user sees the reserved-list or plain registered text, and anyone else sees
        // the open text.
        eventApplicationStatusText.setText(registrationOpen ? event.isRegistered() ? event.isReservedList() ? getString(R.string.event_application_status_registered_reserved) : getString(R.string.event_application_status_registered) : getString(R.string.event_application_status_open) : getString(R.string.sign_up_inactive));
        // The button label and selected state change only for open, not-past events; otherwise
        // they keep their earlier values.
        if (!event.isPast() && registrationOpen) {
            signMeButton.setText(getString(event.isRegistered() ? R.string.sign_out : R.string.sign_me));
            signMeButton.setSelected(event.isRegistered());
        }
    }

    private void setupNameClick() {
        nameTextView.setOnClickListener(view -> {
            // Show the full name only when the title is truncated
            if (nameTextView.getLayout().getEllipsisCount(1) > 0) {
                // Only line index 1 is tested, so the full-name dialog opens when the second line
                // carries an ellipsis.
                FullNameFragmentDialog
                        .newInstance(nameTextView.getText().toString())
                        .show(getFragmentManager(), "TAG_FULL_NAME_POP_UP_DIALOG");
            }
        });
    }

    private void showResignationDialog() {
        if (resignationDialog == null) {
            createResignationDialog();
        }
        resignationDialog.show();
    }

    private void createResignationDialog() {
        resignationDialog = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog)
                .setTitle(getString(R.string.confirm_resignation_title))
                .setMessage(Html.fromHtml(getString(R.string.confirm_resignation_content)))
                .setPositiveButton(R.string.resignation, (dialogInterface, i) -> {
                    // The confirmation closes before the request starts, so the reply arrives with
                    // no dialog on screen.
                    resignationDialog.dismiss();

                    ApiHelper.unSignFromEvent(new Callback<ApiService.BaseResponse>() {
                        @Override
                        public void onResponse(Call<ApiService.BaseResponse> call, Response<ApiService.BaseResponse> response) {
                            // 400 means resignation is refused, shown with the 48-hour message.
                            // A success marks the event unregistered and publishes its position;
                            // any other status shows the error message.
                            if (response.code() == 400) {
                                Toaster.showTopToast(getContext(), getString(R.string.cannot_unsign_48h), Toast.LENGTH_LONG);
                            } else if (!response.isSuccessful()) {
                                // Reuses onFailure with a null throwable, which onFailure never
                                // reads.
                                onFailure(call, null);
                            } else {
                                // The status views are refreshed from the changed flag before the
                                // event is published.
                                event.setRegistered(false);
                                updateRegistrationStatus();
                                EventBus.getDefault().post(new EventPosition(event, eventPosition));
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiService.BaseResponse> call, Throwable t) {
                            Toast.makeText(getContext(), R.string.error_check_your_data_and_try_again, Toast.LENGTH_SHORT).show();
                        }
                    }, session.getToken(), event.getId(), profileId);

                })
                .setNegativeButton(R.string.stay, (dialogInterface, i) -> resignationDialog.dismiss())
                .create();
    }

    /**
     * Registered users get the resignation confirmation; others open the registration screen.
     * Both are skipped when the fragment is detached.
     */
    private void onSignMeClicked() {
        // Needed because this runs after a delay, by which time the dialog may already be gone.
        if (!isAdded()) return;
        if (event.isRegistered()) {
            showResignationDialog();
        } else {
            if (getActivity() != null) {
                RegisterToEventActivity.start(getActivity(), event.getId());
            }
        }
    }

    public void showEventOnMap(View view, GoogleMap googleMap) {
        // A View can have only one parent, so the map view is first detached from any earlier
        // container; addView would otherwise throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        mapLayout.addView(view);

        LatLng position;
        // Both coordinates must be non-zero. An event whose latitude or longitude alone equals 0
        // also gets the fallback position.
        if (event.getLat() != 0 && event.getLng() != 0) {
            position = new LatLng(event.getLat(), event.getLng());
        } else {
            // Fallback location when the event has no coordinates
            position = new LatLng(50.06470, 19.94500);
        }

        MarkerOptions mMarkerOptions = new MarkerOptions()
                .position(position)
                .title(event.getName());

        googleMap.addMarker(mMarkerOptions);

        // Jumps without animation, centred on the marker at zoom level 15.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
    }

    public void bindEvent(Event event) {
        // The patron card appears only when both the name and the phone are present, and the phone
        // is what onCallPatronClicked dials.
        if (event.getPatronName() != null && event.getPatronPhone() != null) {
            patronCard.setVisibility(View.VISIBLE);
            patronName.setText(event.getPatronName());
        } else {
            patronCard.setVisibility(View.GONE);
        }
        nameTextView.setText(event.getName());
        timeTextView.setText(event.getEventPlaceDescription());
        placeTextView.setText(event.getPlace());
        currentEventContentTextView.setText(event.getDescription());
        setupNameClick();
        // updateRegistrationStatus reads the event field, not this parameter, so the field must
        // already hold the event being bound.
        updateRegistrationStatus();

        // Runs after updateRegistrationStatus, which may have just shown the button, so a past
        // event always ends with it hidden.
        if (event.isPast()) {
            signMeButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        getMainComponent().inject(this);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.BaseDialogAnimationStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.current_event_fragment;
    }

    public MainComponent getMainComponent() {
        return ((MainActivity) getActivity()).getComponent();
    }

    @Override
    protected void injectDependencies(Context context) {
        // Without arguments the event stays null, nothing is bound and the views keep their layout
        // contents.
        if (getArguments() != null) {
            event = getArguments().getParcelable("TAG_EVENT_BUNDLE");
            profileId = getArguments().getInt("TAG_PROFILE_ID");
            eventPosition = getArguments().getInt("EVENT_POSITION_ON_THE_LIST_BUNDLE_TAG");
        }
        if (event != null) {
            bindEvent(event);
        }
        // The cast requires MainActivity as host; the dialog is handed over even when no event was
        // bound.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).attachEventDialog(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick
    void onBackButtonClick() {
        dismiss();
    }

    @OnClick
    void onCallPatronClicked() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse("tel:" + event.getPatronPhone()));
        startActivity(dialIntent);
    }

    @OnClick
    void onSignMeButtonClick() {
        // Clicks on full or past events are ignored. This includes a user already registered to a
        // full event, who then cannot reach the resignation dialog here.
        if (!event.isFull() && !event.isPast()) {
            // The Handler posts to the current thread's looper, after the delay set by the
            // RIPPLE_EFFECT_DELAY integer resource.
            new Handler().postDelayed(this::onSignMeClicked,
                    getResources().getInteger(R.integer.RIPPLE_EFFECT_DELAY));
        }
    }
}
