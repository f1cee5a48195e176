/*
 * Shows a list of NavItem entries in a RecyclerView, with installed ones clickable and the one
 * whose package name matches the NavSettingStore highlighted. Binding attaches an
 * ItemClickListener to each installed row. That listener and its SwitchCallback reach back through
 * the package-private accessors to move the selected flag view, write the store and notify the
 * NavItemSelectListener. selectedView is the shared state: it holds the flag view last marked
 * selected, so the next click can clear it.
 */
package com.didi.map.nav.setting.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.nav.R;

import app.navigation.NavItem;

import java.util.List;

import navsetting.NavSettingStore;

public class MapSettingV2Adapter extends RecyclerView.Adapter<MapSettingV2Adapter.VH>{

    private final Activity activity;
    private final List<NavItem> items;
    /**
     * Flag view of the row currently shown as selected. Binding sets it when a row matches the
     * store, and the click path sets it on commit; it stays null until one does.
     */
    private ImageView selectedView;

    /**
     * Source of the selected package name; when it is null no row is marked and clicks do nothing.
     */
    protected final NavSettingStore selectionStore;


    private NavItemSelectListener listener;

    public MapSettingV2Adapter(Activity activity, List<NavItem> items, NavSettingStore selectionStore) {
        this.activity = activity;
        this.items = items;
        this.selectionStore = selectionStore;
    }

    // Accessors used by the item click handlers.
    Activity getActivity() {
        return activity;
    }

    ImageView getSelectedView() {
        return selectedView;
    }

    NavItemSelectListener getListener() {
        return listener;
    }

    void setSelectedView(ImageView selectedView) {
        this.selectedView = selectedView;
    }

    /**
     * Returns null rather than throwing when the list is null or position is at or past its size,
     * and onBindViewHolder then leaves the row untouched.
     */
    private NavItem getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Picks the text color resource for enabled rows or the one for disabled rows.
     */
    private int getColorRes(boolean enable) {
        return enable ? R.color.map_color_0B0B0D : R.color.map_color_CACACC;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, @SuppressLint("RecyclerView") int position) {
        NavItem item = getItem(position);
        if (item == null) {
            return;
        }
        holder.iconView.setImageDrawable(item.getIcon());
        if (item.isInstalled()) {
            holder.nameView.setText(item.getLabel());
            holder.nameView.setTextColor(activity.getResources().getColor(getColorRes(true)));
            holder.itemLayout.setEnabled(true);
            holder.selectedFlagView.setEnabled(true);
            // The position is captured at bind time and later passed to onItemSelected, so it is
            // the row's position when it was bound.
            final View.OnClickListener onClickListener = new ItemClickListener(this, item, holder, position);
            holder.itemLayout.setOnClickListener(onClickListener);

            // TextUtils.equals treats two nulls as equal, so an item with a null package matches a
            // store with no selection. Recording the flag view here lets the first click deselect
            // it without searching the rows.
            if (selectionStore != null && TextUtils.equals(item.getPkgName(), selectionStore.getSelectedPkg())) {
                holder.selectedFlagView.setSelected(true);
                selectedView = holder.selectedFlagView;
            } else {
                holder.selectedFlagView.setSelected(false);
            }
        } else {
            // Missing apps keep their label with a not-installed suffix, and their layout is
            // disabled so it ignores taps.
            final String label = item.getLabel() + "(" + activity.getString(R.string.map_setting_nav_not_install) + ")";
            holder.nameView.setText(label);
            holder.selectedFlagView.setEnabled(false);
            holder.selectedFlagView.setSelected(false);
            if (selectedView == holder.selectedFlagView) {
                selectedView = null;
            }
            holder.nameView.setTextColor(ContextCompat.getColor(activity, getColorRes(false)));
            holder.itemLayout.setEnabled(false);
        }

        // Built-in items show the flag view and one description string; other items hide the flag
        // and use a different description.
        if (item.isBuiltIn()) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.descView.setText(R.string.GDriver_setting_zfOc_Dpkn);
        } else {
            holder.flagView.setVisibility(View.GONE);
            holder.descView.setText(R.string.GDriver_setting_vvJC_arnk);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        final int layoutId = R.layout.map_nav_selected_item_view_v2_new;
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new VH(view);
    }

    public void setListener(NavItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's subviews by id once per inflated row.
     */
    protected static class VH extends RecyclerView.ViewHolder {
        private final View itemLayout;
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView descView;
        private final TextView flagView;
        private final ImageView selectedFlagView;

        public VH(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            iconView = view.findViewById(R.id.nav_icon);
            nameView = view.findViewById(R.id.nav_name);
            descView = view.findViewById(R.id.nav_desc);
            flagView = view.findViewById(R.id.nav_flag);
            selectedFlagView = view.findViewById(R.id.sel_flag_img);

        }

        ImageView getSelectedFlagView() {
            return selectedFlagView;
        }
    }
}
