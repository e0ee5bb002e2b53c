/*
 * Receives clicks from list rows: a row's position, or a sign-up button together with its event.
 */
package pl.cybero.ui.main;

import android.widget.Button;

import pl.cybero.data.models.Event;

public interface MainItemListener {

    void onSignMeClick(Event event, Button button);

    void onItemClick(int position);
}
