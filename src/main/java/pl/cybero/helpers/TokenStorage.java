/*
 * Keeps a session token in SharedPreferences, alongside a separate boolean flag that records
 * whether a token is stored.
 */
package pl.cybero.helpers;

import android.content.SharedPreferences;

public class TokenStorage {

    private SharedPreferences prefs;

    public TokenStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void saveToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HEKTOR_HAVE_TOKEN", true);
        editor.putString("HEKTOR_TOKEN", token);
        // apply saves in the background, so the flag and the token are committed together.
        editor.apply();
    }

    public boolean hasToken() {
        // Reads only the flag, so it reports the state set by the last saveToken or clearToken.
        return prefs.getBoolean("HEKTOR_HAVE_TOKEN", false);
    }

    public void clearToken() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("HEKTOR_HAVE_TOKEN", false).apply();
        editor.putString("HEKTOR_TOKEN", "").apply();
        editor.apply();
    }

    public String getToken() {
        return prefs.getString("HEKTOR_TOKEN", "");
    }
}
