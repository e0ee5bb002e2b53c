/*
 * Lists future events under a header that greets the user and shows their profile photo. Once the
 * event manager has loaded, the header also shows how many registered events fall in this week.
 * The header is filled after the base class's dependency step and again on each UserUpdateEvent.
 */
package pl.cybero.ui.main.fragments;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.cybero.ImageLoader;
import pl.cybero.R;
import pl.cybero.data.models.Event;
import pl.cybero.data.models.User;
import pl.cybero.messages.UserUpdateEvent;
import pl.cybero.ui.main.MainNavigator;

public class UpcomingEventFragment extends EventListFragment {
  @Inject
  User user;
  @Inject
  MainNavigator navigator;
  @BindView(R.id.welcome_text_view)
  TextView welcomeTextView;
  @BindView(R.id.signed_event_text_view)
  TextView signedEventTextView;
  @BindView(R.id.profile_image)
  ImageView profileImage;

  public static UpcomingEventFragment newInstance() {
    return new UpcomingEventFragment();
  }

  @Override
  public List<Event> getEvents() {
    return getEventManager().getFutureEvents();
  }

  @Override
  protected void initViews() {
    getMainComponent().inject(this);
  }

  @Override
  protected void injectDependencies(final Context context) {
    // The base step runs first, and populateHeader then reads user, which initViews has already
    // injected.
    super.injectDependencies(context);
    populateHeader();
  }

  private void populateHeader() {
    ImageLoader.with(getContext())
        .load(user.getProfile_image_url())
        .placeholder(R.drawable.account_circle)
        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
        .into(profileImage);
    welcomeTextView.setText(getString(R.string.hello, user.getName()));
    // If the manager is missing or not yet loaded, the count text is left as it is until
    // showSignedEventCount is called.
    if(getEventManager() != null && getEventManager().isLoaded()) {
      showSignedEventCount(getEventManager().countRegisteredThisWeek());
    }
  }

  @Override
  public void loadData() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.upcoming_event_fragment;
  }

  public void showSignedEventCount(int count) {
    // Picks the string form by count and formats it with two arguments, 0 and then count.
    signedEventTextView.setText(getString(getSignedEventsText(count), 0, count));
  }

  /**
   * The count selects a plural form: 1 gives form _1, 2 to 4 give form _2, and 0, negatives or 5
   * and above give form _0. For example, 3 selects signed_events_text_view_2 and 7 selects
   * signed_events_text_view_0.
   */
  private int getSignedEventsText(int count) {
    if(count == 1) {
      return R.string.signed_events_text_view_1;
    } else if(count > 1 && count < 5) {
      return R.string.signed_events_text_view_2;
    } else {
      return R.string.signed_events_text_view_0;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserUpdateEvent(UserUpdateEvent event) {
    // Redraws the photo and greeting from the updated user, and the weekly count if events are
    // loaded.
    populateHeader();
  }
}
