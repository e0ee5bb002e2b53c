/*
 * Factory that hands out the activity stored in a MainModule.
 */
package pl.cybero.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<MainActivity> {

    private final MainModule module;

    public ProvideActivityFactory(MainModule module) {
        this.module = module;
    }

    public static  ProvideActivityFactory create(MainModule module) {
        return new  ProvideActivityFactory(module);
    }

    @Override public MainActivity get() {
        return provideActivity();
    }

    public MainActivity provideActivity() {
        // checkNotNull throws a NullPointerException with this message if the module holds no
        // activity.
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
