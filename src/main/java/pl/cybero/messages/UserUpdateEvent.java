package pl.cybero.messages;

/**
 * Posted after the injected User was changed, so that views showing the user redraw.
 */
public class UserUpdateEvent {
}
