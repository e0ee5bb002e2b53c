/*
 * Dagger-style factory that gets a Context from its provider on each get() and asks
 * PreferencesModule for the shared preferences file, failing with the given message if that
 * returns null. Its output can serve as the preferences provider that PreferencesHelperFactory
 * takes.
 */
package pl.cybero;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final PreferencesModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public SharedPreferencesFactory(PreferencesModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesFactory create(PreferencesModule module, javax.inject.Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        return getPreferences();
    }

    public SharedPreferences getPreferences() {
        return dagger.internal.Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
