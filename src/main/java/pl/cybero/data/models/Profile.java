/*
 * Holds one sign-up record that links a user to an event, with personal and mass-event fields read
 * by Gson from JSON under snake_case keys. It is Parcelable: the Parcel constructor reads exactly
 * the order writeToParcel writes, and CREATOR routes unparceling through that constructor. There
 * are only getters, so every value comes from JSON or a Parcel.
 */
package pl.cybero.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Profile implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("pesel")
    private String pesel;
    @SerializedName("mass_event_number")
    private String massEventNumber;
    @SerializedName("mass_event_owner")
    private String massEventOwner;
    @SerializedName("pof_number")
    private String pofNumber;
    /**
     * Boxed so that a missing reserve_list key stays null, distinct from false. Callers must check
     * for null before unboxing.
     */
    @SerializedName("reserve_list")
    private Boolean reserveList;
    /**
     * Holds the event's id, which is matched against Event ids to tie this record to an event.
     */
    @SerializedName("event")
    private int eventId;
    @SerializedName("user")
    private int userId;

    public Profile() {}

    /**
     * Any change to the field order here must be mirrored in writeToParcel.
     */
    protected Profile(Parcel in) {
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        pesel = in.readString();
        massEventNumber = in.readString();
        massEventOwner = in.readString();
        pofNumber = in.readString();
        // readValue pairs with writeValue, which records the type, so a null reserveList survives
        // the round trip.
        reserveList = (Boolean) in.readValue(Boolean.class.getClassLoader());
        eventId = in.readInt();
        userId = in.readInt();
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEventId() {
        return eventId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMassEventNumber() {
        return massEventNumber;
    }

    public String getMassEventOwner() {
        return massEventOwner;
    }

    public String getPesel() {
        return pesel;
    }

    public String getPofNumber() {
        return pofNumber;
    }

    public Boolean getReserveList() {
        return reserveList;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(pesel);
        dest.writeString(massEventNumber);
        dest.writeString(massEventOwner);
        dest.writeString(pofNumber);
        dest.writeValue(reserveList);
        dest.writeInt(eventId);
        dest.writeInt(userId);
    }
}
