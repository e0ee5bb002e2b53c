/*
 * Abstract base for event lists. Subclasses choose the rows through getEvents(), read from the
 * shared event cache. A shimmer placeholder shows until the cache reports loaded, then the adapter
 * is filled. Pull-to-refresh fetches the user's events into the cache, and each Marker message
 * refills the list, closes an open event dialog and stops the spinner. A sign-button tap opens a
 * resign dialog for registered events or the registration screen for the rest. EventPosition
 * messages update one row and the cache's registered set.
 */
package pl.cybero.ui.main.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.cybero.R;
import pl.cybero.api.ApiHelper;
import pl.cybero.api.ApiService;
import pl.cybero.data.models.Event;
import pl.cybero.data.models.Profile;
import pl.cybero.data.models.User;
import pl.cybero.messages.EventPosition;
import pl.cybero.messages.Marker;
import pl.cybero.helpers.EventManager;
import pl.cybero.helpers.TokenStorage;
import pl.cybero.helpers.Toaster;
import pl.cybero.ui.event.RegisterToEventActivity;
import pl.cybero.ui.main.EmptyStateListener;
import pl.cybero.ui.main.MainActivity;
import pl.cybero.ui.main.MainItemListener;
import pl.cybero.ui.main.adapters.EventAdapter;
import pl.cybero.ui.main.dialogs.CurrentEventFragmentDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EventListFragment extends MainFragment implements MainItemListener, EmptyStateListener {

    @Inject
    User user;

    @Inject
    TokenStorage session;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.event_recycle_view)
    ShimmerRecyclerView eventRecycleView;

    @BindView(R.id.empty_list_text_view)
    TextView emptyListTextView;

    private AlertDialog resignDialog;
    /**
     * Created in setupRecyclerView. Later list updates go through this same instance.
     */
    private EventAdapter adapter;
    private EventManager eventManager;
    /**
     * selectedEvent and selectedButton are set just before the resign dialog shows and read when
     * its positive button is pressed. This lets the single cached dialog act on whichever event
     * was tapped last.
     */
    private Event selectedEvent;
    private Button selectedButton;

    private void initEventManager() {
        eventManager = ((MainActivity) getActivity()).getEventCache();
    }

    /**
     * The swipe only starts the request. The spinner is stopped in onEventLoaded once the cache
     * has taken the new data, or at once with a message when the request fails.
     */
    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ApiHelper.getUserEvents(new Callback<List<Profile>>() {
                    @Override
                    public void onResponse(Call<List<Profile>> call, Response<List<Profile>> response) {
                        MainActivity activity = (MainActivity) getActivity();
                        // A null activity means the fragment left its host before the answer came,
                        // so nothing is touched.
                        if (activity == null) return;
                        if (response.body() != null) {
                            activity.getEventCache()
                                    .loadEvents(session.getToken(), response.body());
                        } else {
                            // A response with no body is handled like a network failure: the
                            // spinner stops and the error toast shows. The Throwable passed is
                            // null, and onFailure does not read it.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Profile>> call, Throwable t) {
                        // Views are touched only while the fragment still has an activity.
                        if (getActivity() == null) return;
                        swipeRefreshLayout.setRefreshing(false);
                        Toaster.showToast(getContext(), getString(R.string.error_check_your_data_and_try_again));
                    }
                }, session.getToken());
            }
        });
    }

    private void setupRecyclerView() {
        // This fragment is passed as both listener arguments of the adapter.
        adapter = new EventAdapter(getContext(), this, this);
        eventRecycleView.setAdapter(adapter);
        eventRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        updateListState();
    }

    /**
     * The adapter is filled only when the cache exists and reports loaded. Before that, only showShimmerAdapter()
     * is called and no rows are set.
     */
    private void updateListState() {
        if (eventManager != null && eventManager.isLoaded()) {
            adapter.setEvents(getEvents());
            eventRecycleView.hideShimmerAdapter();
        } else {
            eventRecycleView.showShimmerAdapter();
        }
    }

    private void showResignDialog() {
        // The dialog is built once on first use and then reused for every event.
        if (resignDialog == null) {
            buildResignDialog();
        }
        resignDialog.show();
    }

    private void buildResignDialog() {
        resignDialog = new AlertDialog
                .Builder(getContext(), android.R.style.Theme_Material_Light_Dialog)
                .setTitle(getString(R.string.confirm_resignation_title))
                .setMessage(Html.fromHtml(getString(R.string.confirm_resignation_content)))
                .setPositiveButton(R.string.resignation, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hide dialog
                        resignDialog.dismiss();
                        // The event id and its profile id are read when the button is pressed,
                        // from the event stored by onSignMeClick.
                        ApiHelper.unSignFromEvent(new Callback<ApiService.BaseResponse>() {
                            @Override
                            public void onResponse(Call<ApiService.BaseResponse> call, Response<ApiService.BaseResponse> response) {
                                // A 400 status shows the cannot_unsign_48h message and leaves the
                                // event registered. Only a success counts as a completed
                                // resignation; any other status shows the error message.
                                if (response.code() == 400) {
                                    Toaster.showTopToast(getContext(), getString(R.string.cannot_unsign_48h), Toast.LENGTH_LONG);
                                } else if (!response.isSuccessful()) {
                                    onFailure(call, null);
                                } else {
                                    // On success the event is marked unregistered and its button
                                    // returns to the sign-me state. The cache then removes the
                                    // event from its registered set.
                                    if (selectedEvent != null) {
                                        selectedEvent.setRegistered(false);
                                        updateSignButton(selectedButton, selectedEvent.isRegistered());
                                        eventManager.removeRegisteredEvent(selectedEvent);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiService.BaseResponse> call, Throwable t) {
                                Toaster.showToast(getContext(), getString(R.string.error_check_your_data_and_try_again));
                            }
                        }, session.getToken(), selectedEvent.getId(), eventManager.getProfileIdForEvent(selectedEvent.getId()));
                    }
                })
                .setNegativeButton(R.string.stay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resignDialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * true gives the sign_out text and the selected state, and false gives sign_me and unselected.
     * For example, after a resignation false is passed, so the button reads sign_me again.
     */
    void updateSignButton(Button signButton, boolean isRegistered) {
        int textId = isRegistered ? R.string.sign_out : R.string.sign_me;
        signButton.setText(getString(textId));
        signButton.setSelected(isRegistered);
    }

    public EventAdapter getAdapter() {
        return adapter;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void injectDependencies(Context context) {
        // The cache must be set before setupRecyclerView, because updateListState reads it to
        // choose between filling rows and showing the shimmer.
        initEventManager();
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_list_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEventStatusChanged(EventPosition eventPosition) {
        // Refreshes only the row at the message's position, then keeps the cache's registered set
        // in step with the event's flag.
        getAdapter()
                .notifyItemChanged(eventPosition.getPosition());
        Event event = eventPosition.getEvent();
        if (event.isRegistered()) {
            eventManager.addRegisteredEvent(event);
        } else {
            eventManager.removeRegisteredEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoaded(Marker marker) {
        updateListState();
        // Any open event dialog is closed, because the list behind it has just been refilled from
        // the cache.
        androidx.fragment.app.Fragment fragment = getChildFragmentManager().findFragmentByTag("TAG_CURRENT_EVENT_FRAGMENT");

        if (fragment != null) {
            ((androidx.fragment.app.DialogFragment) fragment).dismiss();
        }
        // Stops the spinner that a swipe started. A successful refresh ends only here, since
        // onResponse does not stop it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSignMeClick(final Event event, final Button signButton) {
        // Past events have no sign action.
        if (event.isPast()) {
            return;
        }

        // postDelayed reads the RIPPLE_EFFECT_DELAY integer resource as milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen during the delay.
                if (!isAdded()) return;

                if (event.isRegistered()) {
                    // Stored for the resign dialog's positive button, which reads them later.
                    selectedButton = signButton;
                    selectedEvent = event;
                    showResignDialog();
                } else {
                    // getActivity() is checked again inside the delayed task before the registration screen
                    // is started.
                    if (getActivity() != null) {
                        RegisterToEventActivity.start(getActivity(), event.getId());
                    }
                }
            }
        }, getResources().getInteger(R.integer.RIPPLE_EFFECT_DELAY));
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Exactly one of the list and the empty text is visible.
        eventRecycleView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyListTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(final int position) {

        // Do not open multiple event fragments
        if (getChildFragmentManager().findFragmentByTag("TAG_CURRENT_EVENT_FRAGMENT") != null) {
            return;
        }

        // The event is looked up by position only when the delay ends, not at tap time. The checks
        // are made again then, for a screen left or a second tap during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || getChildFragmentManager().findFragmentByTag("TAG_CURRENT_EVENT_FRAGMENT") != null) {
                    return;
                }
                Event event = EventListFragment.this
                        .getAdapter().getEvent(position);
                // The dialog receives the event, its position and the profile id from the cache.
                // Its tag is the one the duplicate checks above look for.
                CurrentEventFragmentDialog
                        .newInstance(event, position,
                                eventManager.getProfileIdForEvent(event.getId()))
                        .show(getChildFragmentManager(), "TAG_CURRENT_EVENT_FRAGMENT");
            }
        }, getResources().getInteger(R.integer.RIPPLE_EFFECT_DELAY));
    }

    /* SHOULD RETURN A LIST OF EVENTS TO DISPLAY IN FRAGMENT */
    protected abstract List<Event> getEvents();
}
