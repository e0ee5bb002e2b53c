/*
 * Static setters that let code outside MainActivity fill its package-private navigator, session
 * and user fields. Nothing shown in MainActivity reads user.
 */
package pl.cybero.ui.main;

import pl.cybero.data.models.User;
import pl.cybero.helpers.TokenStorage;

public final class MainActivityFieldSetter {

    public static void setNavigator(MainActivity instance, MainNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void setSession(MainActivity instance, TokenStorage session) {
        instance.session = session;
    }

    public static void setUser(MainActivity instance, User user) {
        instance.user = user;
    }
}
