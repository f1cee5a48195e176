/*
 * A FrameLayout that shows navigation apps in a vertical RecyclerView. setNavItems builds a fresh
 * adapter each time, handing it the current night mode and click listener, and later setters push
 * changes into that adapter. Rows differ by install state. Installed apps show an arrow and normal
 * text, while uninstalled ones get a not-installed suffix and dimmed text. A badge marks the
 * selected installed app, and a recommendation line appears only for the "local_google" package
 * when recommend is set.
 */
package com.didi.map.nav.list.widget;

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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.nav.R;

import app.navigation.NavItem;

import java.util.List;

/**
 * 导航应用列表
 */
public class NavListView extends FrameLayout {

    private RecyclerView recyclerView;
    /**
     * Kept so an adapter created later starts in the same mode.
     */
    private boolean nightMode = false;

    private NavListAdapter adapter;
    /**
     * Kept so a listener set before setNavItems still reaches the adapter created there.
     */
    private OnItemClickListener onItemClickListener;

    public NavListView(@NonNull Context context) {
        this(context, null);
    }

    public NavListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The inflated layout must contain a view with id list_view for the layout manager to be set.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.map_nav_list_view, this);
        recyclerView = findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Each call replaces the adapter, so an earlier selection is lost. An empty selectKey leaves
     * no selection, so no badge shows.
     */
    public void setNavItems(List<NavItem> items, String selectKey, boolean recommend) {
        adapter = new NavListAdapter(getContext(), items, recommend, nightMode);
        if (!TextUtils.isEmpty(selectKey)) {
            adapter.setSelectedName(selectKey);
        }
        adapter.setOnItemClickListener2(onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With no adapter yet, the value only takes effect at the next setNavItems.
     */
    public void setNightMode(boolean aux) {
        this.nightMode = aux;
        if (adapter != null) {
            adapter.setNightMode2(nightMode);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener2(onItemClickListener);
        }
    }

    public void setScrollingEnabled(boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(recyclerView, enabled);
    }

    /**
     * Holds the caller's list reference as given, and keeps mutable selection, night mode and
     * listener state.
     */
    private static class NavListAdapter extends RecyclerView.Adapter<NavListAdapter.NavItemViewHolder> {
        private final List<NavItem> items;
        private final boolean showRecommend;
        private final Context context;
        private String selectedName;
        private boolean nightMode;
        private OnItemClickListener listener;

        public NavListAdapter(Context context, List<NavItem> items, boolean showRecommend, boolean nightMode) {
            this.context = context;
            this.items = items;
            this.showRecommend = showRecommend;
            this.nightMode = nightMode;
        }

        @NonNull
        @Override
        public NavItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is one view type, so viewType is ignored.
            int layoutId = R.layout.map_nav_item_view_new;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new NavItemViewHolder(itemView);
        }

        /**
         * Returns null for a null list or a position past its end, and onBindViewHolder then
         * leaves the row as is.
         */
        private NavItem getItem(int position) {
            if (items != null && items.size() > position) {
                return items.get(position);
            }

            return null;
        }

        /**
         * Returns a color resource id, which the caller passes to setBackgroundResource.
         */
        private int getItemBackground() {
            return nightMode ? R.color.map_color_333333 : R.color.map_setting_whilte_bg;
        }

        /**
         * Picks one of four color resources from the install state and night mode, and resolves it
         * to a color value.
         */
        private int getTextColor(boolean installed) {
            int color;
            if (installed) {
                int resId = nightMode ? R.color.map_setting_item_text_night : R.color.map_color_0B0B0D;
                color = ContextCompat.getColor(context, resId);
            } else {
                int resId = nightMode ? R.color.map_color_666666 : R.color.map_color_CACACC;
                color = ContextCompat.getColor(context, resId);
            }

            return color;
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            if (items != null) {
                return items.size();
            }

            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull NavItemViewHolder holder, int position) {
            NavItem item = getItem(position);
            if (item == null) {
                return;
            }

            //设置文字相关 和 item背景色 区分已安装和未安装
            holder.itemView.setBackgroundResource(getItemBackground());

            holder.icon.setImageDrawable(item.getIcon());
            String label = item.getLabel();
            // The badge needs a selection, an installed item and a navCode equal to selectedName.
            // It matches on navCode, not on the label.
            if (!TextUtils.isEmpty(selectedName)
                    && item.isInstalled()) {
                if (TextUtils.equals(item.getNavCode(), selectedName)) {
                    holder.recommend.setVisibility(VISIBLE);
                } else {
                    holder.recommend.setVisibility(GONE);
                }
            } else {
                holder.recommend.setVisibility(GONE);
            }

            if (item.isInstalled()) {
                // The arrow view may be missing from the layout, hence the null checks. INVISIBLE
                // on uninstalled rows keeps its space, so the text stays aligned.
                if (holder.arrowIcon != null) {
                    holder.arrowIcon.setImageResource(nightMode ? R.drawable.map_setting_arrow_selector_night_new : R.drawable.map_setting_arrow_selector_new);
                    holder.arrowIcon.setVisibility(VISIBLE);
                }

                holder.name.setText(label);
                holder.name.setTextColor(getTextColor(true));
            } else {
                if (holder.arrowIcon != null) {
                    holder.arrowIcon.setVisibility(INVISIBLE);
                }
                // 未安装添加"应用未安装"提示
                String text = label + "(" + context.getString(R.string.map_setting_nav_not_install) + ")";
                holder.name.setText(text);
                holder.name.setTextColor(getTextColor(false));
            }

            // The listener field is read at click time, so a later setOnItemClickListener2 also
            // affects rows already bound. The position is fixed at bind time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item, position);
                    }
                }
            });

            // 推荐语
            holder.desc.setVisibility(GONE);
            if (showRecommend &&
                    "local_google".equals(item.getPkgName())) {
                holder.desc.setVisibility(VISIBLE);
                holder.desc.setText(R.string.GDriver_route_Passengers_have_Zlmw);
            }
        }

        /**
         * The default implementation calls the full bind, so any payload update redraws the whole
         * row.
         */
        @Override
        public void onBindViewHolder(@NonNull NavItemViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        /**
         * Does not notify, so it only affects rows bound afterwards. setNavItems calls it before
         * attaching the adapter.
         */
        public void setSelectedName(String name) {
            selectedName = name;
        }

        /**
         * Rebinds every row so backgrounds, text colors and arrows switch mode.
         */
        public void setNightMode2(boolean mode) {
            nightMode = mode;

            notifyDataSetChanged();
        }

        public void setOnItemClickListener2(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Looks up the child views once per holder. Only the arrow is null-checked when binding.
         */
        private static class NavItemViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView name;
            private TextView desc;

            private TextView recommend;
            private ImageView arrowIcon;

            public NavItemViewHolder(@NonNull View itemView) {
                super(itemView);

                icon = itemView.findViewById(R.id.nav_icon);
                name = itemView.findViewById(R.id.nav_name);
                desc = itemView.findViewById(R.id.nav_desc);
                recommend = itemView.findViewById(R.id.nav_recommend);
                arrowIcon = itemView.findViewById(R.id.nav_arrow_icon);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NavItem navItem, int position);
    }
}
