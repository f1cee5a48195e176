/*
 * Binds the map entry row: an icon and a title that show one of two states, depending on whether a
 * MapEntry with a non-empty host is given.
 */
package com.didi.map.sdk.trafficreport.view.secondary.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.view.secondary.model.MapEntry;

public class MapEntryViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final ImageView icon;


    public MapEntryViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.report_item_title);
        icon = itemView.findViewById(R.id.loc_icon);
    }

    /**
     * A null entry or an empty host selects the report_detail_loc_fail icon, a fixed string
     * resource and the pink text color. Otherwise host becomes the title, shown in light gray with
     * the report_detail_loc_sucess icon. Both views are used without null checks, so the layout
     * must contain R.id.report_item_title and R.id.loc_icon.
     */
    public void bind(MapEntry entry, Context context) {
        if (entry != null && !TextUtils.isEmpty(entry.host)) {
            Resources res = context.getResources();
            icon.setImageResource(R.drawable.report_detail_loc_sucess);
            title.setText(entry.host);
            title.setTextColor(res.getColor(R.color.traffic_detail_text_light_gray));
        } else {
            Resources res = context.getResources();
            icon.setImageResource(R.drawable.report_detail_loc_fail);
            title.setText(res.getString(R.string.GDriver_DriverReports_qtAO_EKGc));
            title.setTextColor(res.getColor(R.color.traffic_detail_text_pink));
        }
    }
}
