/*
 * Abstract base adapter for the report detail list, in which each EventDetailItem's type is its
 * view type. onCreateViewHolder sends map entry, group and remark types to their own factory
 * methods, and every other type to createDetailItemViewHolder together with the type.
 * onBindViewHolder dispatches on the holder's class to the matching bind method. Subclasses supply
 * layouts and binding; this class only routes calls and wires a tap on the map entry row to
 * ClickListener.onClick2.
 */
package com.didi.map.sdk.trafficreport.view.secondary.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match the type field of the EventDetailItem rows. GroupItemDecoration also
     * compares against them to choose dividers.
     */
    public final static int TYPE_MAP_ENTRY = 6;
    public final static int TYPE_GROUP = 1;
    public final static int TYPE_REMARK = 7;
    public final static int TYPE_SECTION = 3;
    public final static int TYPE_LEVEL_SECTION = 4;
    public final static int TYPE_DETAIL = 2;

    protected List<EventDetailItem> items;
    /**
     * Set once in the constructor. Adding rows to or removing rows from items later does not
     * change getItemCount.
     */
    private int itemCount;
    private ClickListener clickListener;

    public ReportDetailAdapter(List<EventDetailItem> items) {
        // A null list becomes an empty one, giving zero rows.
        if (items == null) {
            items = new ArrayList<>();
        }
        // The list is kept, not copied, so the caller and the adapter share the same list.
        this.items = items;
        this.itemCount = items.size();
    }

    public EventDetailItem getItem(int position) {
        // Positions at or past the end return null. A negative position passes this check and
        // reaches items.get, which throws.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 past the end; onCreateViewHolder sends -1 to createDetailItemViewHolder.
        if (items != null && items.size() > position) {
            return items.get(position).getType();
        }
        return -1;
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MapEntryViewHolder) {
            // The map entry row always receives null as realAddress from this path.
            bindMapEntry((MapEntryViewHolder) holder, null);

        } else if (holder instanceof RemarkViewHolder) {
            bindRemark((RemarkViewHolder) holder, position);
        } else if (holder instanceof GroupViewHolder) {
            bindGroup((GroupViewHolder) holder, position);
        } else if (holder instanceof DetailItemViewHolder) {
            bindDetailItem((DetailItemViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MAP_ENTRY) {
            RecyclerView.ViewHolder holder = createMapEntryViewHolder(parent);
            // The listener is read when the holder is created, so holders made before
            // setClickListener get no click handler. The inner check covers the listener being
            // cleared later.
            if(clickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     if(clickListener != null){
                         clickListener.onClick2();
                     }
                    }
                });
            }
            return holder;
        } else if (viewType == TYPE_GROUP) {
            return createGroupViewHolder(parent);
        } else if (viewType == TYPE_REMARK) {
            return createRemarkViewHolder(parent);
        } else {
            // Everything else, including TYPE_DETAIL, both section types and -1, becomes a detail
            // holder.
            return createDetailItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Non-empty payloads skip binding entirely, so notifying a change with a payload leaves
        // the row as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);//回调上面的onBindViewHolder
        }
    }

    protected abstract void bindMapEntry(MapEntryViewHolder holder, String realAddress);

    protected abstract void bindRemark(RemarkViewHolder holder, int position);

    protected abstract void bindGroup(GroupViewHolder holder, int position);

    protected abstract void bindDetailItem(DetailItemViewHolder holder, int position);

    protected abstract MapEntryViewHolder createMapEntryViewHolder(ViewGroup parent);

    protected abstract RemarkViewHolder createRemarkViewHolder(ViewGroup parent);

    protected abstract GroupViewHolder createGroupViewHolder(ViewGroup parent);

    protected abstract DetailItemViewHolder createDetailItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Callback for taps on the map entry row; it is attached only to holders created after it is
     * set.
     */
    public interface ClickListener{
        void onClick2();
    }
}
