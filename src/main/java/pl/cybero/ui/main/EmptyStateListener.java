/*
 * Receives whether a list currently holds no items.
 */
package pl.cybero.ui.main;

public interface EmptyStateListener {

    /**
     * EventAdapter calls this from setEvents with true when the new list is empty and false
     * otherwise.
     */
    void onEmptyStateChanged(boolean isEmpty);
}
