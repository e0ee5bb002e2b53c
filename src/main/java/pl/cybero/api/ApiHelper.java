/*
 * Static wrappers that each build an ApiService from the shared Retrofit instance and enqueue one
 * asynchronous call, handing the outcome to the caller's Callback. Token-protected calls send the
 * token in an Authorization header prefixed with TOKEN_PREFIX, while register and logIn send none.
 * Nothing is returned, so success, HTTP errors and network failures arrive only through the
 * callback.
 */
package pl.cybero.api;

import java.util.List;

import pl.cybero.data.models.Event;
import pl.cybero.data.models.Profile;

import retrofit2.Callback;

public class ApiHelper {

    /**
     * Example: token abc123 goes out as the header value Token abc123; a null token becomes Token
     * null, since string concatenation prints null.
     */
    private static final String TOKEN_PREFIX = "Token ";

    public static void register(Callback<ApiService.RegisterResponse> callback,
                                ApiService.RegisterRequest request) {
        // create runs on every request, building a new service proxy over the Retrofit instance
        // that ApiClient keeps.
        ApiClient.getClient().create(ApiService.class).register(request).enqueue(callback);
    }

    public static void logIn(Callback<ApiService.LoginResponse> callback,
                             ApiService.LoginRequest request) {
        ApiClient.getClient().create(ApiService.class).login(request).enqueue(callback);
    }

    public static void getEvents(Callback<List<Event>> callback, String token) {
        ApiClient.getClient().create(ApiService.class).getEvents(TOKEN_PREFIX+token).enqueue(callback);
    }

    public static void signToEvent(Callback<Profile> callback, String token, int eventId, ApiService.SignToEventRequest request) {
        // eventId fills the {event_id} path segment, and the request body carries the attendee
        // details.
        ApiClient.getClient().create(ApiService.class).registerToEvent(TOKEN_PREFIX+token, eventId, request).enqueue(callback);
    }

    public static void getUserEvents(Callback<List<Profile>> callback, String token) {
        ApiClient.getClient().create(ApiService.class).getUserEvents(TOKEN_PREFIX+token).enqueue(callback);
    }

    public static void unSignFromEvent(Callback<ApiService.BaseResponse> callback, String token,
                                       int eventId, int profileId) {
        // Both ids go into the URL path; this DELETE sends no body.
        ApiClient.getClient().create(ApiService.class).unregisterFromEvent(TOKEN_PREFIX+token, eventId, profileId).enqueue(callback);
    }

    public static void updateUser(Callback<ApiService.BaseResponse> callback, String token,
                                  ApiService.UpdateUserRequest request) {
        ApiClient.getClient().create(ApiService.class).updateUser(TOKEN_PREFIX+token, request).enqueue(callback);
    }

    public static void getUser(Callback<ApiService.LoginResponse> callback, String token) {
        ApiClient.getClient().create(ApiService.class).getUser(TOKEN_PREFIX+token).enqueue(callback);
    }
}
