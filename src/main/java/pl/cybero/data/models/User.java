/*
 * Holds an account's identity, contact details, password and notification preferences, built
 * either by the full constructor or from a Parcel. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, and CREATOR routes unparceling through it. id and password
 * have no setters, so they are fixed once the object is built, while the other fields can be
 * changed in place.
 */
package pl.cybero.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    /**
     * The getters mostly keep the snake_case field names. The exception is first_name, which is
     * exposed as getName and setName.
     */
    private int id;
    private String password;
    private String first_name;
    private String last_name;
    private String phone_number;
    private String username;
    private String profile_image_url;
    private String contract_id;
    private boolean notification_push;
    private boolean notification_sms;
    private boolean notification_mail;

    /**
     * Takes every field at once and checks nothing, so null strings are stored as given.
     */
    public User(int id, String password, String first_name, String last_name, String phone_number,
                String username, String profile_image_url, String contract_id, boolean notification_push,
                boolean notification_sms, boolean notification_mail) {
        this.id = id;
        this.password = password;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone_number = phone_number;
        this.username = username;
        this.profile_image_url = profile_image_url;
        this.contract_id = contract_id;
        this.notification_push = notification_push;
        this.notification_sms = notification_sms;
        this.notification_mail = notification_mail;
    }

    /**
     * Reorder fields here only together with writeToParcel, or every later value is read into the
     * wrong field.
     */
    protected User(Parcel in) {
        id = in.readInt();
        password = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        phone_number = in.readString();
        username = in.readString();
        profile_image_url = in.readString();
        contract_id = in.readString();
        // Each notification flag is one byte, with nonzero meaning true, matching the 1 or 0
        // written in writeToParcel.
        notification_push = in.readByte() != 0;
        notification_sms = in.readByte() != 0;
        notification_mail = in.readByte() != 0;
    }

    /**
     * Android calls CREATOR to rebuild Users and arrays of them from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContract_id() {
        return contract_id;
    }

    public int getId() {
        return id;
    }

    public String getLast_name() {
        return last_name;
    }

    /**
     * Returns the first name only; combine it with getLast_name for a full name.
     */
    public String getName() {
        return first_name;
    }

    /**
     * Returns the stored password as given to the constructor or read from a Parcel.
     */
    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getUsername() {
        return username;
    }

    public boolean isNotification_mail() {
        return notification_mail;
    }

    public boolean isNotification_push() {
        return notification_push;
    }

    public boolean isNotification_sms() {
        return notification_sms;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setName(String first_name) {
        this.first_name = first_name;
    }

    public void setNotification_mail(boolean notification_mail) {
        this.notification_mail = notification_mail;
    }

    public void setNotification_push(boolean notification_push) {
        this.notification_push = notification_push;
    }

    public void setNotification_sms(boolean notification_sms) {
        this.notification_sms = notification_sms;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The password is written into the Parcel along with the other fields, so it travels
        // wherever the User is parceled.
        dest.writeString(password);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(phone_number);
        dest.writeString(username);
        dest.writeString(profile_image_url);
        dest.writeString(contract_id);
        dest.writeByte((byte) (notification_push ? 1 : 0));
        dest.writeByte((byte) (notification_sms ? 1 : 0));
        dest.writeByte((byte) (notification_mail ? 1 : 0));
    }
}
