/*
 * Wraps an inner RecyclerView adapter so fixed header views come before its rows and footer views
 * come after them. Positions run headers, then inner items, then footers. getItemViewType returns
 * the position plus an offset, so onCreateViewHolder can tell from the view type which view or inner
 * row to build. Adding a header or footer moves the offset past every type used so far and triggers
 * a full refresh.
 */
package com.didi.map.nav.setting.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final List<View> headerViews;
    private final List<View> footerViews;
    // Added to every position to form its view type; moved on when headers or footers change.
    private int typeOffset;
    private int nextTypeOffset;

    public WrapRecyclerAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
        this.headerViews = new ArrayList<>();
        this.footerViews = new ArrayList<>();
    }

    /**
     * Header and footer holders only wrap the supplied view; there is nothing to bind.
     */
    private RecyclerView.ViewHolder createStaticHolder(View contentView) {
        return new RecyclerView.ViewHolder(contentView) {

        };
    }

    public void addFooter(View view) {
        // Adding the same view twice is ignored, so a view never appears at two positions.
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            typeOffset = nextTypeOffset;
            notifyDataSetChanged();
        }
    }

    public void addHeader(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            typeOffset = nextTypeOffset;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return (adapter != null ? adapter.getItemCount() : 0) + headerViews.size() + footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int headerCount = getHeaderCount();
        if (position < headerCount) {// header view
            return;
        }
        final int realPos = position - headerCount;
        // Example: with 2 headers and 3 inner items, position 4 binds inner row 2 and position 5
        // is the first footer.
        if (adapter != null && realPos < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, realPos);

        } // footer view 不需要绑定数据
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewType -= typeOffset; // back to the position
        final int headerCount = getHeaderCount();
        if (viewType < headerCount) {
            return createStaticHolder(headerViews.get(viewType));
        }
        // Example: with 1 header, 3 inner items and 1 footer, viewType 0 is the header, 1 to 3 are
        // inner rows 0 to 2 built with their own view type, and 4 gives footer 0.
        final int pos = viewType - headerCount;
        final int count = adapter != null ? adapter.getItemCount() : 0;
        if (pos < count) {
            return adapter.onCreateViewHolder(parent, adapter.getItemViewType(pos));
        } else {
            return createStaticHolder(footerViews.get(pos - count));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the offset position as the view type gives every position its own type, so holders
        // are only reused at the same position within the same header and footer layout.
        final int viewType = typeOffset + position;
        nextTypeOffset = Math.max(nextTypeOffset, viewType + 1);
        return viewType;
    }
}
