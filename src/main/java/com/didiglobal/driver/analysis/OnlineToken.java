/*
 * Holds an online token with its timestamp and a history counter, and carries all three across a
 * Parcel. The public constructor always sets onlineHistory to 1, while the Parcel path restores
 * whatever value was written. writeToParcel and the Parcel constructor must keep the same order:
 * the String first, then the two longs.
 */
package com.didiglobal.driver.analysis;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnlineToken implements Parcelable{
    @SerializedName("pub_online_token")
    public String onlineToken;

    @SerializedName("pub_online_timestamp")
    public long onlineTimeStamp;

    @SerializedName("online_history")
    public long onlineHistory;

    /**
     * onlineHistory starts at 1 for every token built here, not at 0.
     */
    public OnlineToken(String onlineToken, long onlineTimeStamp) {
        this.onlineToken = onlineToken;
        this.onlineTimeStamp = onlineTimeStamp;
        onlineHistory = 1;
    }

    public long getOnlineTimeStamp() {
        return onlineTimeStamp;
    }

    public String getOnlineToken() {
        return onlineToken;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order String, long, long must match the reads in the Parcel constructor.
        dest.writeString(this.onlineToken);
        dest.writeLong(this.onlineTimeStamp);
        dest.writeLong(this.onlineHistory);
    }

    public static final Parcelable.Creator<OnlineToken> CREATOR = new Parcelable.Creator<OnlineToken>() {
        @Override
        public OnlineToken createFromParcel(Parcel source) {
            return new OnlineToken(source);
        }

        @Override
        public OnlineToken[] newArray(int size) {
            return new OnlineToken[size];
        }
    };

    protected OnlineToken(Parcel in) {
        this.onlineToken = in.readString();
        this.onlineTimeStamp = in.readLong();
        this.onlineHistory = in.readLong();
    }
}
