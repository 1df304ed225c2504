/*
 * Holds the getLastChange response, with its result code, token and timestamp, which Gson fills
 * from JSON. It can also be passed in a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, or the values are read into the wrong fields.
 */
package cz.branora.andorid.smartcards.app.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LastChange implements Parcelable, ResultCodeInterface {

    private Integer resultCode;
    private String token;
    private Long timestamp;

    /**
     * May return null if the JSON lacks the field, and RestClient unboxes it to long.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null boxed values, so missing fields survive the round trip.
        dest.writeValue(resultCode);
        dest.writeValue(token);
        dest.writeValue(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LastChange> CREATOR
            = new Parcelable.Creator<LastChange>() {
        public LastChange createFromParcel(Parcel in) {
            return new LastChange(in);
        }

        public LastChange[] newArray(int size) {
            return new LastChange[size];
        }
    };

    public LastChange(Parcel in) {
        // Reads back in write order: code, token, timestamp.
        resultCode = (Integer) in.readValue(null);
        token = (String) in.readValue(null);
        timestamp = (Long) in.readValue(null);
    }

    @Override
    public Integer getResultCode() {
        return this.resultCode;
    }
}
