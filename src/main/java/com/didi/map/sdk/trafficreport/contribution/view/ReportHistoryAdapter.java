/*
 * Feeds a RecyclerView with report history rows followed by one footer row that shows the loading
 * state. Callers add rows with appendItems and change the footer with setLoadState, and both
 * notify the adapter so only the affected positions rebind. getItemCount always counts the footer,
 * and getItemViewType marks the last position as type 1. onCreateViewHolder inflates the footer or
 * data layout by that type, and onBindViewHolder fills it from loadState or from the item at that
 * position.
 */
package com.didi.map.sdk.trafficreport.contribution.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.contribution.model.EventHandleStatus;
import com.didi.map.sdk.trafficreport.contribution.model.ReportHistoryItem;
import com.didi.map.sdk.trafficreport.utils.ToastUtils;
import com.didi.map.sdk.trafficreport.utils.TrafficLogUtils;
import com.global.didi.elvish.DateStyle;
import com.global.didi.elvish.TimeStyle;
import elvish.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "ReportHistoryAdapter";

    private final Context context;

    private boolean isCompact;

    /**
     * Created empty and never replaced, so the null checks on it never fail. Positions below its
     * size map directly to data rows.
     */
    private final List<ReportHistoryItem> items;

    /**
     * Drives the footer text. It starts at 10, and only 10, 11 and 12 set a string when binding.
     */
    private int loadState;

    public ReportHistoryAdapter(Context context, boolean isCompact) {
        this.context = context;
        this.isCompact = isCompact;
        this.items = new ArrayList<>();
        this.loadState = 10;
    }

    /**
     * Null or empty input is ignored. New items go after the existing rows and before the footer,
     * which stays last.
     */
    public void appendItems(List<ReportHistoryItem> items) {
        if (items != null && items.size() > 0) {
            if (this.items != null) {
                // With 5 rows, preCount is 4, so the notified range starts at 4 and spans as many
                // positions as were appended.
                int preCount = this.items.size() - 1;
                this.items.addAll(items);
                notifyItemRangeChanged(preCount, items.size());
            }
        }
    }

    /**
     * Rebinds only the footer row so its text follows the new state.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyItemChanged(getItemCount() - 1);

        // State 13 also reports a removal at position getItemCount(), which is one past the
        // footer.
        if (this.loadState == 13) {
            notifyItemRemoved(getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields a single row.
        return this.items != null ? this.items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the loading-state footer
        if (position == getItemCount() - 1) {
            // With 3 items the count is 4, so position 3 returns 1 and positions 0 to 2 return 0.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an id identifies a slot rather than a particular item.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StateViewHolder) {
            StateViewHolder stateViewHolder = (StateViewHolder) holder;
            // Any other state, including 13, leaves whatever text a recycled footer already
            // showed.
            if (loadState == 10) {
                if (context != null && context.getResources() != null) {
                    stateViewHolder.statusText.setText(context.getResources().getString(R.string.GDriver_Refresh__iuBm));
                }
            } else if (loadState == 11) {
                if (context != null && context.getResources() != null) {
                    stateViewHolder.statusText.setText(context.getResources().getString(R.string.GDriver_Refresh__XGKJ));
                }
            } else if (loadState == 12) {
                if (context != null && context.getResources() != null) {
                    stateViewHolder.statusText.setText(context.getResources().getString(R.string.GDriver_Refresh__BnBL));
                }
            }
        } else if (holder instanceof DataViewHolder) {
            // Data rows come before the footer, so the position indexes items directly.
            ReportHistoryItem item = items.get(position);
            if (item != null) {
                DataViewHolder dataViewHolder = (DataViewHolder) holder;

                // Compact mode loads entry 3 of imageUrls and otherwise entry 1. The waiting
                // drawable shows while loading and on error.
                String imageUrl = isCompact ? item.imageUrls.get(3) : item.imageUrls.get(1);
                Glide.with(context).load(imageUrl).apply(RequestOptions.placeholderOf(R.drawable.traffic_report_waiting).error(R.drawable.traffic_report_waiting)).into(dataViewHolder.eventImage);

                dataViewHolder.titleText.setText(item.title);

                // A null or empty road name hides the view with GONE, so it takes no space.
                if (TextUtils.isEmpty(item.roadName)) {
                    dataViewHolder.roadNameText.setVisibility(View.GONE);
                } else {
                    dataViewHolder.roadNameText.setVisibility(View.VISIBLE);
                    dataViewHolder.roadNameText.setText(item.roadName);
                }

                // Formatting failures are logged with the raw time and leave timeText unchanged. A
                // time of zero or less also leaves it unchanged.
                try {
                    if (item.time > 0) {
                        String timeStr = AppConfig.DistanceFormatterHolder.getInstance().formatDateTime(item.time, DateStyle.DATE_DD_MM_YYYY, TimeStyle.NONE, true);
                        // An empty result is replaced with a non-null empty string before setText.
                        if (TextUtils.isEmpty(timeStr)) {
                            timeStr = "";
                        }
                        dataViewHolder.timeText.setText(timeStr);
                    }
                } catch (Throwable t) {
                    TrafficLogUtils.logDebug(tag, "Elvish err = " + item.time);
                }

                // A null status leaves the status and contribution views as they were last bound.
                if (item.status != null) {
                    if (context != null && context.getResources() != null) {
                        dataViewHolder.handleStatusText.setText(context.getResources().getString(item.status.getNameId()));
                        // Only IN_FORCE shows the contribution count. Other statuses blank the
                        // count and hide its layout with INVISIBLE, which keeps its space.
                        if (item.status == EventHandleStatus.IN_FORCE) {
                            dataViewHolder.handleStatusText.setTextColor(context.getResources().getColor(R.color.cb_text_color_5));
                            dataViewHolder.contributeResultLayout.setVisibility(View.VISIBLE);
                            dataViewHolder.contributeCountText.setText(ToastUtils.formatCount(item.contributeCount));
                        } else {
                            dataViewHolder.handleStatusText.setTextColor(context.getResources().getColor(R.color.cb_text_color_1));
                            dataViewHolder.contributeCountText.setText("");
                            dataViewHolder.contributeResultLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType, and only for the last position.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_traffic_loading_item, parent, false);
            return new StateViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_traffic_history_data_item, parent, false);
            return new DataViewHolder(view);
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    protected static class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView eventImage;
        TextView titleText;
        TextView roadNameText;
        TextView timeText;
        TextView handleStatusText;
        TextView contributeCountText;
        LinearLayout contributeResultLayout;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            eventImage = itemView.findViewById(R.id.iv_event_image);
            titleText = itemView.findViewById(R.id.tv_event_title);
            roadNameText = itemView.findViewById(R.id.tv_rode_name);
            timeText = itemView.findViewById(R.id.tv_report_time);
            handleStatusText = itemView.findViewById(R.id.tv_handle_status);
            contributeCountText = itemView.findViewById(R.id.tv_contribute_count);
            contributeResultLayout = itemView.findViewById(R.id.ll_contribute_result);
        }
    }

    protected static class StateViewHolder extends RecyclerView.ViewHolder {

        TextView statusText;

        public StateViewHolder(@NonNull View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.cb_tv_state);
        }
    }
}
