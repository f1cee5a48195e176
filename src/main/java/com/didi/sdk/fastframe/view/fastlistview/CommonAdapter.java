/*
 * Backs a list view whose rows may use different layouts, with each item naming its own layout id.
 * The constructor and refreshView number the distinct layout ids, and getItemViewType and
 * getViewTypeCount report those numbers. getView binds a ViewHolder for the item's layout and then
 * calls the subclass's assemble. While assemble runs, findViewById reads views from that holder.
 */
package com.didi.sdk.fastframe.view.fastlistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Simply adapter for list views handy of using mutil layouts
 */
public abstract class CommonAdapter<T extends ListItemBase> extends BaseAdapter {

    protected List<T> mData;

    /**
     * Maps each distinct layout id to a view-type index counted from 0 in set iteration order,
     * e.g. items with layouts A, B, A give two entries with indexes 0 and 1.
     */
    protected SparseArray<Integer> mTypeMap = new SparseArray<>();

    protected Context mContext;

    /**
     * Holds the row being built, replaced on every getView call.
     */
    private ViewHolder mHolder;


    public CommonAdapter(Context context, List<T> data) {
        super();
        mContext = context;
        mData = data;
        countTypeInfo(mData);
    }


    private void countTypeInfo(List<T> data) {
        if (data == null) {
            return;
        }
        Set<Integer> map = new HashSet<>();
        for (T t : data) {
            map.add(t.getLayoutId());
        }
        int i = 0;
        for (int item : map) {
            mTypeMap.put(item, i);
            i++;
        }
    }


    /**
     * To get subviews of each list item.
     *
     * @param id the item's id to be be find.
     * @return the item to be find if there is charge of that.
     * warning: this looks up views of the item currently being
     * assembled, so call it from assemble(...) only.
     */
    protected View findViewById(int id) {
        return mHolder == null ? null : mHolder.getView(id);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == null) {
            return -1;
        }
        // Returns the index for the item's layout, not the raw id, so view types stay between 0
        // and getViewTypeCount minus one.
        return mTypeMap.get(getItem(position).getLayoutId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup cellRoot) {
        T t = getItem(position);
        // Set before assemble runs so that findViewById resolves against this row.
        mHolder = ViewHolder.get(mContext, convertView, cellRoot, t.getLayoutId());
        assemble(t, getItemViewType(position));
        return mHolder.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        // Reports at least one type even with no data, since an adapter must declare one or more.
        return Math.max(mTypeMap.size(), 1);
    }

    public abstract void assemble(T item, int viewType);

    public void refreshView(List<T> data) {
        mData = data;
        // Cleared before recounting so that layout ids no longer present drop out and indexes
        // restart at 0.
        mTypeMap.clear();
        countTypeInfo(mData);
        notifyDataSetChanged();
    }
}
