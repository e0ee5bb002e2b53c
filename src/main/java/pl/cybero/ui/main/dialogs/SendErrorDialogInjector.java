/*
 * Writes a User straight into a SendErrorDialog's package-visible user field.
 */
package pl.cybero.ui.main.dialogs;

import pl.cybero.data.models.User;

public final class SendErrorDialogInjector {

    public static void injectUser(SendErrorDialog target, User user) {
        target.user = user;
    }

}
