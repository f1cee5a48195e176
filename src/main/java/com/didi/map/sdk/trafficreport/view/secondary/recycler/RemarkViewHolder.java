/*
 * Holds the remark input row: an EditText, exposed through getEditText for callers to watch, and a
 * character-count label.
 */
package com.didi.map.sdk.trafficreport.view.secondary.recycler;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;

public class RemarkViewHolder extends RecyclerView.ViewHolder{
    private final EditText editText;
    private final TextView fontCount;
    private int count;

    public RemarkViewHolder(@NonNull View itemView) {
        super(itemView);
        editText = itemView.findViewById(R.id.text_remark);
        fontCount = itemView.findViewById(R.id.remark_font_count);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Shows count against a fixed 200. For example, 37 shows "37/200". Only the label is updated
     * here; the EditText's length is not limited by this class. fontCount must exist in the
     * layout, since it is not null-checked.
     */
    public void setCount(int count) {
        this.count = count;
        fontCount.setText(count + "/200");
    }
}
