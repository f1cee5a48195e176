/*
 * Holds the title TextView of a group header row; setTitle does nothing when the layout lacks
 * R.id.title.
 */
package com.didi.map.sdk.trafficreport.view.secondary.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;

    public GroupViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    public void setTitle(String text) {
        if(title != null) title.setText(text);
    }
}
