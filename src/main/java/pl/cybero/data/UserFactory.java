package pl.cybero.data;

import pl.cybero.data.models.User;

/**
 * a() and createUser return the module's user; provideUser does the same for a module passed in.
 */
public final class UserFactory implements a.a.b_2<User> {
    private UserModule userModule;

    public static User provideUser(UserModule module) {
        return a.a.c_2.a(module.getUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public User a() {
        return createUser();
    }

    public User createUser() {
        return a.a.c_2.a(userModule.getUser(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
