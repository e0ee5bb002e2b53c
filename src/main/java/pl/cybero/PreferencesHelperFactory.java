package pl.cybero;

import android.content.SharedPreferences;

import pl.cybero.helpers.TokenStorage;

/**
 * Nothing is cached here. Every call builds a new TokenStorage, and all of them sit over whatever
 * SharedPreferences the provider hands back.
 */
public final class PreferencesHelperFactory implements a.a.b_2<TokenStorage> {
    private final PreferencesModule module;
    private final javax.a.a_2<SharedPreferences> preferencesProvider;


    public PreferencesHelperFactory(PreferencesModule module, javax.a.a_2<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesHelperFactory create(PreferencesModule module, javax.a.a_2<SharedPreferences> preferencesProvider) {
        return new PreferencesHelperFactory(module, preferencesProvider);
    }

    @Override
    public Object a() {
        return getPreferenceHelper();
    }

    public TokenStorage getPreferenceHelper() {
        return a.a.c_2.a(module.providePreferenceHelper(preferencesProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
