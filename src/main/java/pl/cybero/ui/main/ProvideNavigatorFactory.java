/*
 * Factory for MainNavigator that combines a MainModule with a provider of the activity.
 */
package pl.cybero.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNavigatorFactory implements Factory<MainNavigator> {

    private final MainModule module;

    private final Provider<MainActivity> activityProvider;

    public ProvideNavigatorFactory(MainModule module, Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static ProvideNavigatorFactory create(MainModule module, Provider<MainActivity> activityProvider) {
        return new ProvideNavigatorFactory(module, activityProvider);
    }

    @Override public MainNavigator get() {
        return provideNavigator();
    }

    public MainNavigator provideNavigator() {
        // The activity is fetched from the provider on each call. The module builds a new
        // navigator every time, so each get returns a distinct MainNavigator. A null result throws
        // a NullPointerException.
        return Preconditions.checkNotNull(module.provideNavigator(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
