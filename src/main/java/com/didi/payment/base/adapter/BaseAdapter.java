/*
 * The base of the payment lists' adapters: keeps the list of items and binds the item at each
 * position through onBindItem; subclasses make the holders.
 */
package com.didi.payment.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected final List<T> data = new ArrayList<>();

    /** Replaces the items (null clears the list) and redraws the list. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItem(holder, data.get(position), position);
    }

    protected abstract void onBindItem(VH holder, T item, int position);
}
