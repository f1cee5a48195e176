/*
 * A base RecyclerView adapter over a list of ItemModel wrappers, where each wrapper carries a view
 * type and a data object. Subclasses supply two maps keyed by view type: the holder class and the
 * layout resource for that type. onCreateViewHolder inflates the layout and builds the holder by
 * reflection, then makes the adapter the holder's event listener, so holder events pass through
 * onEventNotify to mItemEventListener. The public mutators change the list and send the matching
 * notify call.
 */
package me.prinevio.easyadapterlib.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b10.ItemModel;
import c10.ItemEventListener;

import java.lang.reflect.Constructor;
import java.util.List;

import me.prinevio.easyadapterlib.EasyAdapterException;

public abstract class BaseEasyAdapter<TRealViewHolder extends BaseEasyViewHolder, TDataModel> extends RecyclerView.Adapter<TRealViewHolder> implements ItemEventListener {
    protected List<ItemModel<TDataModel>> mItems;
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected ItemEventListener mItemEventListener;
    /**
     * Every view type returned by getItemViewType needs an entry both here and in
     * mViewHolderLayoutIds.
     */
    protected SparseArray<Class<TRealViewHolder>> mViewHolders;
    protected SparseArray<Integer> mViewHolderLayoutIds;

    public BaseEasyAdapter(@NonNull Context context, @NonNull List<ItemModel<TDataModel>> data) {
        mContext = context;
        // These abstract calls run inside the superclass constructor, before any subclass field
        // initialisers, so the overrides cannot rely on subclass fields.
        mViewHolders = getViewHolders();
        mViewHolderLayoutIds = getViewHolderLayoutIds();
        // The caller's list is kept by reference, so the mutators below change it directly.
        mItems = data;
        mInflater = LayoutInflater.from(mContext);
    }

    protected abstract SparseArray<Class<TRealViewHolder>> getViewHolders();

    protected abstract SparseArray<Integer> getViewHolderLayoutIds();



    public void setmItems(List<ItemModel<TDataModel>> data) {
        if (data != null) {
            mItems = data;
        } else {
            // A null argument empties the current list in place and does not replace it.
            mItems.clear();
        }
        notifyDataSetChanged();
    }

    public void addItem(int position, ItemModel<TDataModel> data) {
        if (mItems != null && data != null) {
            mItems.add(position, data);
            notifyItemInserted(position);
        }
    }
    public void addMoreItems(List<ItemModel<TDataModel>> data) {
        if (mItems != null && data != null && data.size() > 0) {
            int position = mItems.size();
            // New items are appended. With 5 items, adding 3 inserts at 5 and notifies the range
            // (5, 3).
            mItems.addAll(position, data);
            notifyItemRangeInserted(position, data.size());
        }
    }
    public void setItem(int position, ItemModel<TDataModel> data) {
        if (mItems != null) {
            mItems.set(position, data);
            notifyItemChanged(position);
        }
    }
    public void removeItem(int position) {
        if (mItems != null) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void clear() {
        if (mItems != null) {
            mItems.clear();
            notifyDataSetChanged();
        }
    }


    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * You can get item model via adapter
     */
    public TDataModel getItemDataModel(int position) {
        // Returns null when there is no list, but still throws for an out-of-range position.
        return mItems == null ? null : mItems.get(position).getData();
    }

    @Override
    public long getItemId(int position) {
        // The id is the wrapper's hashCode, so it depends on how ItemModel defines hashCode.
        return mItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getViewType();
    }


    @Override
    public TRealViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TRealViewHolder viewHolder = null;
        try {
            Class clazz = mViewHolders.get(viewType);
            // SparseArray.get returns null for an unknown type, so unboxing the layout id throws,
            // and the catch below handles that.
            int viewId = mViewHolderLayoutIds.get(viewType);
            if (clazz == null || viewId == 0) {
                throw new EasyAdapterException("类型 " + viewType + " 的view or resource id 不能是空");
            }
            View view = mInflater.inflate(viewId, viewGroup, false);
            // getConstructor finds only a public constructor taking exactly (Context, View,
            // RecyclerView).
            Constructor constructor = clazz.getConstructor(Context.class, View.class, RecyclerView.class);
            constructor.setAccessible(true);
            viewHolder = (TRealViewHolder) constructor.newInstance(mContext, view, viewGroup);
            // Events from the holder come back to this adapter's onEventNotify.
            viewHolder.setItemClickListener(this);
        } catch (Exception e) {
            // On any failure the stack trace is printed and null is returned to RecyclerView.
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TRealViewHolder holder, int position) {
        holder.refresh(mItems.get(position));
    }

    @Override
    public void onBindViewHolder(TRealViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind; a partial bind also refreshes the whole item.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.refresh(mItems.get(position));
        }

    }

    @Override
    public boolean onEventNotify(String event, View view, int position, Object... obj) {
        if (mItemEventListener != null) {
            return mItemEventListener.onEventNotify(event, view, position, obj);
        }
        // With no listener, events are reported as handled.
        return true;
    }
}
