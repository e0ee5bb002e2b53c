package pl.cybero.data;

import pl.cybero.data.models.User;

/**
 * get() and createUser return the module's user; provideUser does the same for a module passed in.
 */
public final class UserFactory implements dagger.internal.Factory<User> {
    private UserModule userModule;

    public UserFactory(UserModule userModule) {
        this.userModule = userModule;
    }

    public static User provideUser(UserModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.getUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public User get() {
        return createUser();
    }

    public User createUser() {
        return dagger.internal.Preconditions.checkNotNull(userModule.getUser(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
