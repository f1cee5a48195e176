/*
 * Adapter for a navigation-app list in which every row stays tappable, with each tap sorted into
 * either a selection or an availability notice for a NavItemSelectListener. It copies the given
 * items into its own list and takes the initial enabled flag from the setting store. Installed
 * apps show their label in the dark colour and route taps to onItemSelected. When selection is
 * off, that reports onStateChanged(false); otherwise it moves the selected flag and reports
 * onItemSelected. Uninstalled apps show a not-installed suffix in grey and report
 * onStateChanged(true).
 */
package com.didi.map.nav.setting.widget;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import navsetting.NavSettingStore;

import logging.Logger2;

public class MapSettingV1Adapter extends RecyclerView.Adapter<MapSettingV1Adapter.VH> {
    private final Context context;
    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not reach it; a
     * null list gives an empty adapter.
     */
    private final List<NavItem> items = new ArrayList<>();
    private final NavSettingStore settingStore;
    private NavItemSelectListener itemClickListener;
    /**
     * Read from the store at construction and changed only by setSelectionEnabled; it stays false
     * when the store is null.
     */
    private boolean enabled;
    private ImageView selectedIcon;

    public MapSettingV1Adapter(Context context, List<NavItem> items, NavSettingStore settingStore) {
        this.context = context;
        if (null != items) {
            this.items.addAll(items);
        }
        this.settingStore = settingStore;
        if (settingStore != null) {
            this.enabled = settingStore.isSelectionEnabled();
        }
    }

    private NavItem getItem(int position) {
        if (null != items && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    private void onItemSelected(NavItem item, VH holder,
                                int position, View view) {
        // While selection is off, a tap on an installed app selects nothing and reports
        // onStateChanged(false) instead.
        if (!enabled) {
            if (itemClickListener != null) {
                itemClickListener.onStateChanged(false);
            }
            return;
        }
        // A tap on the package the store already records as selected is ignored; the adapter never
        // writes the store itself.
        if (TextUtils.equals(item.getPkgName(), settingStore.getSelectedPkgName())) {
            return;
        }
        // Enabling the flag here covers rows that were bound while selection was off, since
        // setSelectionEnabled does not rebind them.
        VH.getFlagImage(holder).setEnabled(true);
        VH.getFlagImage(holder).setSelected(true);
        if (null != selectedIcon) {
            selectedIcon.setSelected(false);
        }
        selectedIcon = VH.getFlagImage(holder);
        if (null != itemClickListener) {
            itemClickListener.onItemSelected(item, position);
        }
    }

    /**
     * A tap on an uninstalled row reports onStateChanged(true), unlike the false reported when
     * selection is off.
     */
    private void onUnavailableClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onStateChanged(true);
        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        NavItem item = getItem(position);
        if (null == item) {
            return;
        }
        VH.getIcon(holder).setImageDrawable(item.getIcon());
        // Installed rows always get the tap handler, whatever the value of enabled, so the
        // listener can be told that selection is off. The enabled flag only changes the flag icon.
        if (item.isInstalled()) {
            Logger2.log("MapSettingSelectedAdapter", "onBindViewHolder= " + enabled);
            VH.getName(holder).setText(item.getLabel());
            VH.getName(holder).setTextColor(ContextCompat.getColor(context, R.color.map_color_0B0B0D));
            holder.itemView.setOnClickListener(v -> {
                onItemSelected(item, holder, position, v);
            });
            if (enabled) {
                VH.getFlagImage(holder).setEnabled(true);
                // The flag is selected only for the store's current package, and selectedIcon is
                // refreshed whenever that row binds.
                if (null != settingStore && TextUtils.equals(
                        item.getPkgName(), settingStore.getSelectedPkgName())) {
                    VH.getFlagImage(holder).setSelected(true);
                    selectedIcon = VH.getFlagImage(holder);
                } else {
                    VH.getFlagImage(holder).setSelected(false);
                }
            } else {
                VH.getFlagImage(holder).setEnabled(false);
                VH.getFlagImage(holder).setSelected(false);
            }
        } else {
            // For example, label X becomes X followed by the not-installed string in parentheses.
            String appName = item.getLabel() + "("
                    + context.getString(R.string.map_setting_nav_not_install) + ")";
            VH.getName(holder).setText(appName);
            VH.getName(holder).setTextColor(ContextCompat.getColor(context, R.color.map_color_CACACC));
            holder.itemView.setOnClickListener(v -> {
                onUnavailableClick(v);
            });
            VH.getFlagImage(holder).setEnabled(false);
            VH.getFlagImage(holder).setSelected(false);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.map_nav_selected_item_view_v1, parent, false);
        return new VH(parentView);
    }

    /**
     * Only stores the flag. Rows already bound keep their old flag look until the caller rebinds
     * them, though taps read the new value at once.
     */
    public void setSelectionEnabled(boolean isEnable) {
        if (enabled != isEnable) {
            enabled = isEnable;
        }
    }

    public void setItemClickListener(NavItemSelectListener l) {
        itemClickListener = l;
    }

    /**
     * Holder with final references to the row's icon, name and flag views, looked up once when the
     * row is inflated.
     */
    protected static class VH extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final ImageView flagImage;

        public VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_icon);
            name = itemView.findViewById(R.id.nav_name);
            flagImage = itemView.findViewById(R.id.sel_flag_img);
        }

        static ImageView getIcon(VH holder) {
            return holder.icon;
        }

        static TextView getName(VH holder) {
            return holder.name;
        }

        static ImageView getFlagImage(VH holder) {
            return holder.flagImage;
        }
    }
}
