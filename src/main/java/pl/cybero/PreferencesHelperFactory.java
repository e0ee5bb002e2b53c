/*
 * Dagger-style factory that builds a TokenStorage by pulling SharedPreferences from its provider
 * and passing them to PreferencesModule.providePreferenceHelper. get() and getPreferenceHelper()
 * share one path, and a null from the module is rejected.
 */
package pl.cybero;

import android.content.SharedPreferences;

import pl.cybero.helpers.TokenStorage;

public final class PreferencesHelperFactory implements dagger.internal.Factory<TokenStorage> {
    private final PreferencesModule module;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;


    public PreferencesHelperFactory(PreferencesModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesHelperFactory create(PreferencesModule module, javax.inject.Provider<SharedPreferences> preferencesProvider) {
        return new PreferencesHelperFactory(module, preferencesProvider);
    }

    @Override
    public TokenStorage get() {
        return getPreferenceHelper();
    }

    public TokenStorage getPreferenceHelper() {
        // The provider and module are called on every get(), so each call yields a new
        // TokenStorage; a null result throws NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(module.providePreferenceHelper(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
