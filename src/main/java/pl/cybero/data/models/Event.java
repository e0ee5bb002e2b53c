/*
 * Holds one event as read from JSON by Gson and passed between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order,
 * and CREATOR routes unparceling through that constructor. The epoch timestamp is filled lazily
 * from date by getTimestamp, which getDateFormatted and getEventPlaceDescription build on. The
 * registration state flags are plain fields that callers set, and isRegistrationOpen compares a
 * given time against the signup window.
 */
package pl.cybero.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Event implements Parcelable {

    private int id;
    private String name;
    /**
     * Bound to the JSON key date1. If that key is absent the field stays zero, and getTimestamp
     * derives it from date.
     */
    @SerializedName("date1")
    private long timestamp;
    private Date date;
    private String city;
    private String place;
    private String description;
    private String lastCall;
    private String image;

    /**
     * These four flags are false unless JSON or a caller sets them; isPast and registered are not
     * computed in this class.
     */
    private boolean isFull;
    private boolean registered;
    private boolean isReservedList;
    private boolean isPast;

    /**
     * Coordinates are stored as float, not double, and are exposed through getLat and getLng.
     */
    private float latitude;
    private float longitude;

    @SerializedName("signup_date_start")
    private Date signupDateStart;
    @SerializedName("signup_date_end")
    private Date signupDateEnd;
    @SerializedName("patron_name")
    private String patronName;
    @SerializedName("patron_phone")
    private String patronPhone;

    public Event() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field on
     * one side without the other shifts every later read.
     */
    protected Event(Parcel in) {
        id = in.readInt();
        name = in.readString();
        timestamp = in.readLong();
        // Dates go through Java serialization, so a null date comes back as null.
        date = (Date) in.readSerializable();
        city = in.readString();
        place = in.readString();
        description = in.readString();
        lastCall = in.readString();
        image = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        isFull = in.readByte() != 0;
        registered = in.readByte() != 0;
        isReservedList = in.readByte() != 0;
        isPast = in.readByte() != 0;
        latitude = in.readFloat();
        longitude = in.readFloat();
        patronName = in.readString();
        patronPhone = in.readString();
        signupDateStart = (Date) in.readSerializable();
        signupDateEnd = (Date) in.readSerializable();
    }

    /**
     * Android uses CREATOR to rebuild Event objects and arrays of them from a Parcel.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns date in format "d MMMM yyyy," for the default locale.
     *
     * @return formatted date
     */
    public String getDateFormatted() {
        // DateFormat.format accepts a Number, so the boxed epoch milliseconds are formatted
        // directly. The trailing comma in the pattern lets getEventPlaceDescription append the
        // city after it.
        return new SimpleDateFormat("d MMMM yyyy,", Locale.getDefault()).format(getTimestamp());
    }

    public String getDescription() {
        return description;
    }

    public String getEventPlaceDescription() {
        // Yields the formatted date with its comma, then a space and the city, so a null city
        // shows as the text null.
        return getDateFormatted() + " " + getCity();
    }

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getLastCall() {
        return lastCall;
    }

    public float getLat() {
        return latitude;
    }

    public float getLng() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPatronName() {
        return patronName;
    }

    public String getPatronPhone() {
        return patronPhone;
    }

    public String getPlace() {
        return place;
    }

    public Date getSignupDateEnd() {
        return signupDateEnd;
    }

    public Date getSignupDateStart() {
        return signupDateStart;
    }

    public long getTimestamp() {
        // Zero means not yet derived, so date must be non-null whenever timestamp is zero. A real
        // timestamp of zero is indistinguishable and is always recomputed from date.
        if(timestamp == 0) {
            timestamp = date.getTime();
        }

        return timestamp;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public boolean isPast() {
        return isPast;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isRegistrationOpen(long timestamp) {
        // Both bounds are exclusive, so a time equal to the signup start or end counts as closed.
        // Both signup dates must be set.
        Date currentDate = new Date(timestamp);
        return currentDate.after(signupDateStart) && currentDate.before(signupDateEnd);
    }

    public boolean isReservedList() {
        return isReservedList;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastCall(String lastCall) {
        this.lastCall = lastCall;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPast(boolean past) {
        isPast = past;
    }

    public void setPatronName(String patronName) {
        this.patronName = patronName;
    }

    public void setPatronPhone(String patronPhone) {
        this.patronPhone = patronPhone;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setReservedList(boolean reservedList) {
        isReservedList = reservedList;
    }

    public void setSignupDateEnd(Date signupDateEnd) {
        this.signupDateEnd = signupDateEnd;
    }

    public void setSignupDateStart(Date signupDateStart) {
        this.signupDateStart = signupDateStart;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Writes the raw field rather than getTimestamp, so an underived zero stays zero and is
        // derived again from date after unparceling.
        dest.writeLong(timestamp);
        dest.writeSerializable(date);
        dest.writeString(city);
        dest.writeString(place);
        dest.writeString(description);
        dest.writeString(lastCall);
        dest.writeString(image);
        dest.writeByte((byte) (isFull ? 1 : 0));
        dest.writeByte((byte) (registered ? 1 : 0));
        dest.writeByte((byte) (isReservedList ? 1 : 0));
        dest.writeByte((byte) (isPast ? 1 : 0));
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeString(patronName);
        dest.writeString(patronPhone);
        dest.writeSerializable(signupDateStart);
        dest.writeSerializable(signupDateEnd);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
