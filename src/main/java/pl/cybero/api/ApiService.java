/*
 * Retrofit interface describing the backend's HTTP endpoints, plus the request and response
 * classes that Gson converts to and from JSON. Each method returns a Call that does nothing until
 * executed or enqueued, as ApiHelper does. Relative paths resolve against the client's base URL.
 * Field names become JSON keys as written unless a SerializedName gives another, so renaming an
 * unannotated field changes the wire format.
 */
package pl.cybero.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

import pl.cybero.data.models.Event;
import pl.cybero.data.models.Profile;
import pl.cybero.data.models.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Keeps code shrinking from removing or renaming this interface, which Retrofit reads by
 * reflection.
 */
@Keep
public interface ApiService {

    @POST("api/signup/")
    Call<RegisterResponse> register(
            @Body RegisterRequest body
    );

    @POST("api/login/")
    Call<LoginResponse> login(
            @Body LoginRequest body
    );

    @GET("api/events/")
    Call<List<Event>> getEvents(
            @Header("Authorization") String authorization
    );

    /**
     * {event_id} is replaced by eventId; for example, eventId 7 posts to api/events/7/profiles/.
     */
    @POST("api/events/{event_id}/profiles/")
    Call<Profile> registerToEvent(
            @Header("Authorization") String authorization,
            @Path("event_id") int eventId,
            @Body SignToEventRequest body
    );

    @GET("api/user/events")
    Call<List<Profile>> getUserEvents(
            @Header("Authorization") String authorization
    );

    /**
     * Example: eventId 7 and profileId 3 send DELETE to api/events/7/profiles/3.
     */
    @DELETE("api/events/{event_id}/profiles/{profile_id}")
    Call<BaseResponse> unregisterFromEvent(
            @Header("Authorization") String authorization,
            @Path("event_id") int eventId,
            @Path("profile_id") int profileId
    );

    @POST("api/userUpdate/")
    Call<BaseResponse> updateUser(
            @Header("Authorization") String authorization,
            @Body UpdateUserRequest body
    );

    /**
     * Returns LoginResponse, so a user fetch reads the same token and user fields as login does.
     */
    @GET("api/user/")
    Call<LoginResponse> getUser(
            @Header("Authorization") String authorization
    );


    /**
     * Gson fills the private fields by reflection from the JSON keys code and error; there are no
     * setters.
     */
    class ErrorResponse {

        @SerializedName("code")
        private int code;

        @SerializedName("error")
        private String error;


        public int getCode() {
            return code;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * Although code is final, Gson sets it reflectively from the JSON key code when deserializing.
     */
    class BaseResponse {
        public final int code;

        public BaseResponse(int code) {
            this.code = code;
        }
    }

    /**
     * The snake_case field names are sent as-is as the JSON keys.
     */
    class RegisterRequest {
        public final String email;
        public final String password;
        public final String first_name;
        public final String last_name;
        public final String contract_id;
        public final String phone_number;

        public RegisterRequest(String email, String password, String first_name, String last_name, String contract_id, String phone_number) {
            this.email = email;
            this.password = password;
            this.first_name = first_name;
            this.last_name = last_name;
            this.contract_id = contract_id;
            this.phone_number = phone_number;
        }
    }

    /**
     * Adds message to the inherited code.
     */
    class RegisterResponse extends BaseResponse {

        public final String message;

        public RegisterResponse(int code, String message) {
            super(code);
            this.message = message;
        }
    }

    /**
     * registrationId is sent under the key registration_id, and email and password use their field
     * names.
     */
    class LoginRequest {
        public String email;
        public String password;

        @SerializedName("registration_id")
        public String registrationId;

        public LoginRequest(String email, String password, String registrationId) {
            this.email = email;
            this.password = password;
            this.registrationId = registrationId;
        }
    }

    /**
     * token and user are read from JSON keys of the same names, with user deserialized as a User
     * object.
     */
    class LoginResponse extends BaseResponse {

        private final String token;
        private final User user;

        public LoginResponse(int code, String token, User user) {
            super(code);
            this.token = token;
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * Every field has a SerializedName, so the Java names can change without changing the JSON
     * keys.
     */
    class SignToEventRequest {

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("pesel")
        public String pesel;

        @SerializedName("mass_event_number")
        public String massEventNumber;

        @SerializedName("mass_event_owner")
        public String massEventOwner;

        @SerializedName("pof_number")
        public String pofNumber;


        public SignToEventRequest(String firstName, String lastName, String pesel, String massEventNumber, String massEventOwner, String pofNumber) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.pesel = pesel;
            this.massEventNumber = massEventNumber;
            this.massEventOwner = massEventOwner;
            this.pofNumber = pofNumber;
        }
    }

    class EventResponse extends BaseResponse {

        JSONArray results;

        public EventResponse(int code, JSONArray results) {
            super(code);
            this.results = results;
        }
    }

    /**
     * The booleans are primitives, so an unset value is sent as false; with the Gson built in
     * ApiClient, null strings are left out.
     */
    class UpdateUserRequest {

        public String username;
        public String profile_image_url;
        public String phone_number;
        public boolean notification_mail;
        public boolean notification_sms;
        public boolean notification_push;

        public UpdateUserRequest(String username, String profile_image_url, String phone_number, boolean notification_mail, boolean notification_sms, boolean notification_push) {
            this.username = username;
            this.profile_image_url = profile_image_url;
            this.phone_number = phone_number;
            this.notification_mail = notification_mail;
            this.notification_sms = notification_sms;
            this.notification_push = notification_push;
        }
    }

}
