/*
 * Holds the title and radio button of one detail option row and fills them from an
 * EventDetailItem. The radio button is exposed through getRadioButton so callers can attach their
 * own listeners.
 */
package com.didi.map.sdk.trafficreport.view.secondary.recycler;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailItem;

public class DetailItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final RadioButton radioButton;

    public DetailItemViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.report_item_title);
        radioButton= itemView.findViewById(R.id.report_item_sel);
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    /**
     * Views missing from the layout are skipped, but item must be non-null. The check state
     * mirrors item.isSelected(), so a selection change needs the item updated and the row bound
     * again.
     */
    public void bind(EventDetailItem item) {
        if(title != null) title.setText(item.getTitle());
        if(radioButton!= null) radioButton.setChecked(item.isSelected());
    }
}
