/*
 * Single-choice list of addition types. The adapter remembers one selected index, and a click on
 * any row moves the selection there and redraws every row. bindView checks only the row whose
 * position equals the index, so exactly one checkbox is shown checked. getSelectedItem returns the
 * bean at that index.
 */
package com.didi.security.difaceglobal.appeal.mexico.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.mexico.model.AppealAdditionTypesBean;

public class AdditionTypeAdapter extends BaseItemAdapter<AppealAdditionTypesBean, AdditionTypeAdapter.AdditionTypeHolder> {

    /**
     * Starts at 0, so the first item counts as selected before any click. setItems does not reset
     * it: if the list shrinks below this index, getSelectedItem returns null.
     */
    private int selectedPosition = 0;

    public AdditionTypeAdapter(Context context) {
        super(context);
        // Installed in the constructor. Calling setOnItemClickListener again replaces it, and
        // clicks then stop moving the selection.
        setOnItemClickListener(new OnItemClickListener<AppealAdditionTypesBean>() {
            @Override
            public void onItemClick(View view, int position, AppealAdditionTypesBean item) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @LayoutRes
    @Override
    protected int getLayoutRes() {
        return R.layout.layout_doc_select_item;
    }

    @Override
    protected void bindView(AdditionTypeHolder holder, int position, AppealAdditionTypesBean item) {
        // notifyDataSetChanged rebinds every visible row, which is how the previously checked row
        // becomes unchecked.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());
    }

    @Override
    protected AdditionTypeHolder createViewHolder(View view) {
        return new AdditionTypeHolder(view);
    }

    /**
     * Returns null when the index is out of range, for example on an empty list where
     * selectedPosition is still 0.
     */
    @Nullable
    public AppealAdditionTypesBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * Looks up the checkbox and both text views once, when the row is inflated.
     */
    public static final class AdditionTypeHolder extends BaseViewHolder2 {

        public final CheckBox checkBox;
        public final TextView titleView;
        public final TextView descView;

        public AdditionTypeHolder(View view) {
            super(view);

            checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            descView = (TextView) view.findViewById(R.id.tv_desc);
        }
    }
}
