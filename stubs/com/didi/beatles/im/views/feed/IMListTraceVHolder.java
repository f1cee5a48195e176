/*
 * Stand-in for IMListTraceVHolder of the maker's IM library (absent): a row of the IM lists that
 * can report that it was seen (reportExposure) and is told when the list recycles it; ids go into
 * its reports as one comma-separated text (listToString).
 */
package com.didi.beatles.im.views.feed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class IMListTraceVHolder extends RecyclerView.ViewHolder {

    public IMListTraceVHolder(View itemView) {
        super(itemView);
    }

    public void reportExposure() {
    }

    public void onViewRecycled() {
    }

    protected static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
