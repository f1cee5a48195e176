/*
 * Shows a vertical list of navigation apps in a RecyclerView that fills this frame, lets the user
 * pick one and reports the pick through OnItemClickListener. setItems builds a fresh private
 * adapter from the item list and the setting store, reusing any listener registered earlier, so
 * listener and items can be supplied in either order. The adapter reads the selected package and
 * the selection-enabled flag from the store. It greys out uninstalled apps and, while selection is
 * enabled, marks the stored app with a selected flag icon. Picking a row moves the flag locally
 * and calls the listener; the adapter itself never writes the store.
 */
package com.didi.map.nav.setting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.nav.R;

import app.navigation.NavItem;

import java.util.List;

import navsetting.NavSettingStore;

public class MapSettingSelectedView extends FrameLayout {
    private RecyclerView recyclerView;
    private MapSettingSelectedAdapter adapter;
    private OnItemClickListener itemClickListener;

    public MapSettingSelectedView(Context context) {
        this(context, null);
    }

    public MapSettingSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // The RecyclerView becomes this frame's only child, sized to match the parent, with fading
        // edges and overscroll glow turned off.
        recyclerView = new RecyclerView(context);
        recyclerView.setFadingEdgeLength(0);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call replaces the adapter. Earlier row state, such as the tracked selected icon and any
     * value passed to setSelectionEnabled, is dropped, and enabled restarts from
     * settingStore.isSelectionEnabled().
     */
    public void setItems(List<NavItem> items, NavSettingStore settingStore) {
        adapter = new MapSettingSelectedAdapter(getContext(), items, settingStore);
        if (null != itemClickListener) {
            adapter.setItemClickListener(itemClickListener);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Has no effect before setItems, because there is no adapter yet to receive the value.
     */
    public void setSelectionEnabled(boolean enabled) {
        if (null != adapter) {
            adapter.setSelectable(enabled);
        }
    }

    /**
     * The listener is kept so that a later setItems passes it on to the new adapter.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
        if (adapter != null) {
            adapter.setItemClickListener(l);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NavItem item, int position);
    }

    /**
     * Private adapter backing the list. It holds the caller's list by reference, so the list must
     * not change without a matching notify call.
     */
    private static class MapSettingSelectedAdapter
            extends RecyclerView.Adapter<MapSettingSelectedAdapter.VH> {

        private final List<NavItem> items;
        private final NavSettingStore settingStore;
        private final Context context;
        private OnItemClickListener itemClickListener;
        private boolean enabled;
        /**
         * Flag icon of the row last marked selected, kept so that a new pick can clear it. It is
         * set both on click and during binding.
         */
        private ImageView selectedIcon;

        public MapSettingSelectedAdapter(Context context, List<NavItem> items,
                NavSettingStore settingStore) {
            this.context = context;
            this.items = items;
            this.settingStore = settingStore;
            // With a null store, selection starts disabled and no row is ever treated as the
            // stored choice.
            if (null != settingStore) {
                this.enabled = settingStore.isSelectionEnabled();
            }
        }

        private NavItem getItem(int position) {
            // Positions past the end yield null, which onBindViewHolder treats as a row to leave
            // untouched.
            if (null != items && items.size() > position) {
                return items.get(position);
            }
            return null;
        }

        private void onItemSelected(NavItem item, VH holder,
                int position, View view) {
            // A tap on the app the store already records as selected is ignored. The check reads
            // the store rather than the local flag.
            if (TextUtils.equals(item.getPkgName(), settingStore.getSelectedPkgName())) {
                return;
            }
            // The new row is marked before the previous one is cleared, and then it is remembered
            // as selectedIcon for the next pick.
            VH.getFlagImage(holder).setSelected(true);
            if (null != selectedIcon) {
                selectedIcon.setSelected(false);
            }
            selectedIcon = VH.getFlagImage(holder);
            if (null != itemClickListener) {
                itemClickListener.onItemClick(item, position);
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
            if (item.isInstalled()) {
                VH.getName(holder).setText(item.getLabel());
            } else {
                // An uninstalled app shows its label followed by the not-installed string in
                // parentheses; for example, label X becomes X( + that string + ).
                String appName = item.getLabel() + "("
                        + context.getString(R.string.map_setting_nav_not_install) + ")";
                VH.getName(holder).setText(appName);
            }

            // Only rows that are installed and bound while selection is enabled become clickable
            // with a visible flag. All other rows get the grey colour, a hidden flag and a
            // disabled row view.
            if (item.isInstalled() && enabled) {
                VH.getName(holder).setTextColor(context.getResources().
                        getColor(R.color.map_color_0B0B0D));
                holder.itemView.setEnabled(true);
                VH.getFlagImage(holder).setEnabled(true);
                VH.getFlagImage(holder).setVisibility(View.VISIBLE);
                // The lambda captures the holder and the bind-time position and passes them to
                // onItemSelected.
                holder.itemView.setOnClickListener(v -> {
                    onItemSelected(item, holder, position, v);
                });
                // The stored package decides the flag on every bind, so when rows rebind the mark
                // follows the store rather than earlier taps.
                if (null != settingStore && TextUtils.equals(
                        item.getPkgName(), settingStore.getSelectedPkgName())) {
                    VH.getFlagImage(holder).setSelected(true);
                    selectedIcon = VH.getFlagImage(holder);
                } else {
                    VH.getFlagImage(holder).setSelected(false);
                }
            } else {
                VH.getFlagImage(holder).setSelected(false);
                VH.getFlagImage(holder).setVisibility(View.INVISIBLE);
                VH.getName(holder).setTextColor(context.getResources().
                        getColor(R.color.map_color_CACACC));
                holder.itemView.setEnabled(false);
            }
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View parentView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.map_nav_selected_item_view_new, parent, false);
            return new VH(parentView);
        }

        /**
         * Rebinds every row, because enabled decides colour, clickability and flag visibility in
         * onBindViewHolder.
         */
        public void setSelectable(boolean isEnable) {
            enabled = isEnable;
            notifyDataSetChanged();
        }

        /**
         * Takes effect on the next click without a rebind, because the click lambdas call through
         * this field.
         */
        public void setItemClickListener(OnItemClickListener l) {
            itemClickListener = l;
        }

        /**
         * Holder that caches the icon, name and flag views, found once per inflated row and read
         * through static getters.
         */
        private static class VH extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView name;
            private ImageView flagImage;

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
}
