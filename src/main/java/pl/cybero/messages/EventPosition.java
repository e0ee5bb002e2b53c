/*
 * Holds an Event and its list position, set in the constructor and read only through getters; the
 * constructor takes the event first, then the position.
 */
package pl.cybero.messages;

import pl.cybero.data.models.Event;

public class EventPosition {
    private int position;
    private Event event;

    public EventPosition(Event event, int position) {
        this.position = position;
        this.event = event;
    }


    public int getPosition() {
        return position;
    }

    public Event getEvent() {
        return event;
    }
}
