/*
 * Static setters write a session and a user straight into a CurrentEventFragmentDialog's fields,
 * so they can be supplied from outside the dialog.
 */
package pl.cybero.ui.main.dialogs;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

public final class CurrentEventFragmentDialogInjector {

    public static void injectSession(CurrentEventFragmentDialog target, TokenStorage session) {
        target.session = session;
    }

    public static void injectUser(CurrentEventFragmentDialog target, User user) {
        target.user = user;
    }

}
