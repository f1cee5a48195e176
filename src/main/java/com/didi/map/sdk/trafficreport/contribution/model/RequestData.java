/*
 * Carries a report request's timestamp, source code, id and extra text, and can be passed through
 * a Parcel.
 */
package com.didi.map.sdk.trafficreport.contribution.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestData implements Parcelable {
    public long timestamp;
    public int reportSource;
    public String requestId;
    public String extraInfo;

    /**
     * The orderId argument is stored in requestId.
     */
    public RequestData(long timestamp, int reportSource, String orderId, String extraInfo) {
        this.timestamp = timestamp;
        this.reportSource = reportSource;
        this.requestId = orderId;
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, because a Parcel is
        // read back in sequence; changing one side alone misreads every later field.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.reportSource);
        dest.writeString(this.requestId);
        dest.writeString(this.extraInfo);
    }

    /**
     * Reads the fields in the order they were written, and null strings come back as null.
     */
    protected RequestData(Parcel in) {
        this.timestamp = in.readLong();
        this.reportSource = in.readInt();
        this.requestId = in.readString();
        this.extraInfo = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<RequestData> CREATOR = new Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel source) {
            return new RequestData(source);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };
}
