package pl.cybero;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each call asks the module again; this class keeps no cached instance. Repeated calls stay cheap
 * because Android returns the same SharedPreferences object for a given file name.
 */
public final class SharedPreferencesFactory implements a.a.b_2<SharedPreferences> {
    private final PreferencesModule module;
    private final javax.a.a_2<Context> contextProvider;

    public SharedPreferencesFactory(PreferencesModule module, javax.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesFactory create(PreferencesModule module, javax.a.a_2<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    @Override
    public Object a() {
        return getPreferences();
    }

    public SharedPreferences getPreferences() {
        return a.a.c_2.a(module.provideSharedPreferences(contextProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
