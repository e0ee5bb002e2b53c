package pl.cybero.helpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pl.cybero.api.ApiHelper;
import pl.cybero.data.models.Event;
import pl.cybero.data.models.Profile;
import pl.cybero.messages.IndexHolder;
import pl.cybero.messages.Marker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the last loaded split of events. The three lists stay null until the first successful
 * response, and the getters return these live lists rather than copies.
 */
public class EventManager {

    private ArrayList<Event> allUpcomingEvents;
    private ArrayList<Event> registeredEvents;
    private ArrayList<Event> pastRegisteredEvents;
    private ArrayList<Profile> profiles;
    private boolean loaded;


    /**
     * Checks if date is within current week.
     *
     * @param date event date
     * @return true if date is in current week.
     */
    private static boolean isSameWeekAsNow(Date date) {
        // Uses the default time zone and locale, so the first day of the week follows the device
        // settings. Week number and the year of the week's first day must both match, so a week
        // that spans New Year counts as one.
        Calendar cal = Calendar.getInstance();
        int nowWeek = cal.get(Calendar.WEEK_OF_YEAR);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        int nowYear = cal.get(Calendar.YEAR);
        cal.setTime(date);
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        int year = cal.get(Calendar.YEAR);
        return (nowWeek == week && nowYear == year);
    }

    /**
     * Returns the id of the first profile whose event id matches, or -1 when none does. Needs
     * loadEvents to have been called, since profiles is null before that.
     */
    public int getProfileIdForEvent(int eventId) {
        for(Profile profile : profiles) {
            if(profile.getEventId() == eventId) {
                return profile.getId();
            }
        }
        return -1;
    }

    /**
     * Loads all events and distribute it into lists.
     * 1. All upcoming events.
     * 2. Registered upcoming events.
     * 3. Registered past events.
     */
    public void loadEvents(String token, final List<Profile> profileList) {

        // This copy backs getProfileIdForEvent, so later changes to the caller's list do not
        // affect it.
        profiles = new ArrayList<>(profileList);

        ApiHelper.getEvents(new Callback<List<Event>>() {
            @Override
            public void onResponse(Call<List<Event>> call, Response<List<Event>> response) {

                List<Event> events = response.body();
                // An error answer has no body and is handled as a failure, so the lists loaded
                // before stay.
                if(events == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The lists are replaced, not cleared, so lists handed out earlier by the getters
                // keep their old contents.
                allUpcomingEvents = new ArrayList<>();
                registeredEvents = new ArrayList<>();
                pastRegisteredEvents = new ArrayList<>();

                long currentTimestamp = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();

                if(events != null) {

                    for(Event event : events) {

                        // Only a timestamp strictly before now counts as past; an event at exactly
                        // now is upcoming.
                        if(event.getTimestamp() < currentTimestamp) {
                            event.setPast(true);
                        }

                        // Flags are only ever set to true here, so several profiles for one event
                        // give the same result.
                        for(Profile profile : profileList) {
                            if(profile.getEventId() == event.getId()) {
                                event.setRegistered(true);
                            }

                            // A null reserve-list value counts as false.
                            if(profile.getEventId() == event.getId() && profile.getReserveList() != null && profile.getReserveList()) {
                                event.setReservedList(true);
                            }
                        }

                        if(event.isRegistered()) {
                            if(event.isPast()) {
                                pastRegisteredEvents.add(event);
                            } else {
                                registeredEvents.add(event);
                            }
                        }

                        // A registered upcoming event ends up in both registeredEvents and
                        // allUpcomingEvents.
                        if(!event.isPast()) {
                            allUpcomingEvents.add(event);
                        }
                    }
                }

                // Reached on any successful response. A failed call leaves loaded as it was and
                // also posts a Marker, so waiting screens stop waiting.
                loaded = true;

                EventBus.getDefault().post(new Marker());
            }

            @Override
            public void onFailure(Call<List<Event>> call, Throwable t) {
                t.printStackTrace();
                EventBus.getDefault().post(new Marker());
            }
        }, token);
    }

    public void addRegisteredEvent(Event event) {
        // Inserts at the head. The posted IndexHolder carries the new size. Requires a completed
        // load, or registeredEvents is null.
        registeredEvents.add(0, event);

        EventBus.getDefault().post(new IndexHolder(registeredEvents.size()));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns all upcoming events.
     *
     * @return all newest events
     */
    public ArrayList<Event> getFutureEvents() {
        return allUpcomingEvents;
    }


    public void removeRegisteredEvent(Event event) {
        // Event does not override equals, so only the same instance is removed. The size is posted
        // even when nothing was removed.
        registeredEvents.remove(event);
        EventBus.getDefault().post(new IndexHolder(registeredEvents.size()));
    }

    /**
     * Returns upcoming events on which the user is signed up.
     *
     * @return newest user events.
     */
    public ArrayList<Event> getRegisteredEvents() {
        return registeredEvents;
    }

    /**
     * Counts registered events that take place this week.
     *
     * @return number of registered events this week.
     */
    public int countRegisteredThisWeek() {
        // Every registered event needs a non-null date here.
        int counter = 0;
        for (Event item : registeredEvents) {
            if (isSameWeekAsNow(item.getDate())) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Returns past events on which the user was signed up.
     *
     * @return old user events.
     */
    public ArrayList<Event> getPastEvents() {
        return pastRegisteredEvents;
    }
}
