/*
 * Holds map-marker data for a congestion event, identified by id and code, with display text
 * prepared by buildTimeText. Unlike HawkEyeMarker, it does not store a click listener. Instead,
 * NaviEventUtils.convertEventData produces one on each request.
 */
package com.fenrano.navigation.mvp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.annotation.StringRes;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.R;

import listener.MarkerClickListener;

public class CongestionMarker implements IEventData {
    private final long id;
    private final int code;
    private final CharSequence text;
    private final LatLng position;
    private final MarkerType markerType;

    public CongestionMarker(long id, LatLng point, int code, CharSequence text, MarkerType markerType) {
        this.id = id;
        this.position = point;
        this.code = code;
        this.text = text;
        this.markerType = markerType;
    }

    public CharSequence getText() {
        return text;
    }

    public long getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CongestionMarker)){
            return false;
        }

        CongestionMarker c = (CongestionMarker) obj;
        // Both positions must be non-null, but they are not compared: two markers with the same
        // id, code and type at different positions are equal.
        if(position == null || c.getEventPos() == null){
            return false;
        }
        return id == c.getId()
                && code == c.getCode()
                && markerType == c.getMarkerType();
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + code;
        result = 31 * result + (markerType != null ? markerType.hashCode() : 0);
        return result;
    }

    /**
     * Picks a string by type (0x01, 0x02 or 0x06) and by arriveVia. arriveVia 0x02 gets a bolded
     * minute count; any other value gets a fixed string. A null context or any other type gives an
     * empty string.
     */
    public static CharSequence buildTimeText(Context context, int type, int arriveVia, int seconds) {
        if(context == null){
            return "";
        }
        switch (type) {
            case 0x01: {
                return arriveVia == 0x02 ? formatMinutes(context, seconds, R.string.GDriver_time_kuYV_RleU) : context.getString(R.string.GRider_first_BlqB_cGOd);
            }
            case 0x02: {
                return arriveVia == 0x02 ? formatMinutes(context, seconds, R.string.GDriver_time_PPiW_SRDd) : context.getString(R.string.GRider_first_fozi_QZpT);
            }
            case 0x06: {
                return arriveVia == 0x02 ? formatMinutes(context, seconds, R.string.GDriver_time_AUkM_ADcV) : context.getString(R.string.GRider_first_QcRT_uiTY);
            }
        }
        return "";
    }

    private static SpannableString formatMinutes(Context context, int seconds, @StringRes int res) {
        try {
            // Rounds to the nearest minute: 89 s gives (89+30)/60 = 1, and 90 s gives 2.
            int minutes = (seconds + 30) / 60;
            String template = context.getString(res);
            String tips = String.format(template,minutes);
            // Curly braces are stripped from the formatted text before styling.
            tips = tips.replace("{","").replace("}","");
            SpannableString ss = new SpannableString(tips);
            // Bolds from the first occurrence of the minute digits to the end. If the digits are
            // absent, indexOf returns -1, setSpan throws, and the catch yields an empty string.
            ss.setSpan(new StyleSpan(Typeface.BOLD),tips.indexOf(String.valueOf(minutes)),tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } catch (Throwable ignore) {
        }
        return new SpannableString("");
    }
    @Override
    public LatLng getEventPos() {
        return position;
    }

    @Override
    public MarkerClickListener getMarkerClickListener() {
        // A new listener is produced on every call.
        return NaviEventUtils.convertEventData(this);
    }

    @Override
    public MarkerType getMarkerType() {
        return markerType;
    }
}
