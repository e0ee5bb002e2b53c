/*
 * Holds one User passed at construction and hands it out through getUser.
 */
package pl.cybero.data;

import pl.cybero.data.models.User;

public class UserModule {

    private User user;

    public UserModule(User user) {
        this.user = user;
    }

    User getUser() {
        return user;
    }
}
