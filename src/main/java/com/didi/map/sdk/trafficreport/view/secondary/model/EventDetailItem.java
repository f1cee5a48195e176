/*
 * One selectable row of the report detail list: a title plus code, level and type, and a mutable
 * selected flag. type is also the RecyclerView view type that ReportDetailAdapter.getItemViewType
 * returns for the row. Rows are Parcelable so they can travel through a Parcel, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.didi.map.sdk.trafficreport.view.secondary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EventDetailItem  implements Parcelable {
    private String title;
    private int code;
    private int level;
    private int type;
    private boolean selected;

    /**
     * New rows start unselected; use the five-argument form to keep a known selection.
     */
    public EventDetailItem(String title, int code, int level, int type) {
        this.title = title;
        this.code = code;
        this.level = level;
        this.type = type;
        selected = false;
    }

    public EventDetailItem(String title, int code, int level, int type, boolean selected) {
        this.title = title;
        this.code = code;
        this.level = level;
        this.type = type;
        this.selected = selected;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Read order must match writeToParcel: title, code, level, type, then one byte where any
     * nonzero value means selected. Reordering either side shifts every later field.
     */
    protected EventDetailItem(Parcel in) {
        title = in.readString();
        code = in.readInt();
        level = in.readInt();
        type = in.readInt();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(code);
        dest.writeInt(level);
        dest.writeInt(type);
        // The flag travels as a single byte, 1 for selected and 0 otherwise.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<EventDetailItem> CREATOR = new Creator<EventDetailItem>() {
        @Override
        public EventDetailItem createFromParcel(Parcel in) {
            return new EventDetailItem(in);
        }

        @Override
        public EventDetailItem[] newArray(int size) {
            return new EventDetailItem[size];
        }
    };
}
