/*
 * Binds every item to one layout by using its layout resource id as the view type, so
 * onCreateViewHolder inflates whatever id getItemViewType returns and wraps the view in a
 * BaseViewHolder.
 */
package com.didi.payment.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Adapter自动持有ViewHolder
 */
public abstract class FastAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    private final int defaultLayout;

    protected LayoutInflater inflater;

    public FastAdapter(int defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type doubles as a layout id, so any override must return a layout resource.
        return defaultLayout;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is built once from the first parent's context and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Passing false keeps the view unattached while still applying the parent's layout params.
        View v = inflater.inflate(i, viewGroup, false);
        return new BaseViewHolder(v);
    }
}
