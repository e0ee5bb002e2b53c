/*
 * Supplies the app's private preferences file and a TokenStorage over it; each
 * providePreferenceHelper call creates a new TokenStorage.
 */
package pl.cybero;

import android.content.Context;
import android.content.SharedPreferences;

import pl.cybero.helpers.TokenStorage;

public class PreferencesModule {
    public SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; the same name returns the same stored data on
        // every call.
        return context.getSharedPreferences("AppSharedPreferences", Context.MODE_PRIVATE);
    }

    public TokenStorage providePreferenceHelper(SharedPreferences prefs) {
        return new TokenStorage(prefs);
    }
}
