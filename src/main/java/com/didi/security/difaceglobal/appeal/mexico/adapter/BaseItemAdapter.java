/*
 * Generic base for list adapters. It owns its own item list, reuses row views through a holder
 * stored in each view's tag, and routes every row click to one shared listener. Subclasses supply
 * the layout, create a holder for each newly inflated row and bind an item to a holder. getView
 * calls these in a fixed order: inflate and createViewHolder only for a new row, then bindView and
 * click wiring on every call. setItems either appends or replaces items and then asks the list to
 * redraw.
 */
package com.didi.security.difaceglobal.appeal.mexico.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T, H extends BaseViewHolder2> extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The adapter's own list. setItems copies elements into it, so later changes to the caller's
     * list have no effect here.
     */
    private List<T> items = new ArrayList<>();

    private OnItemClickListener<T> itemClickListener;

    public BaseItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * With refresh true the new items replace the old ones; with false they are appended. For
     * example, 3 items followed by setItems(two items, false) gives 5. A null list makes addAll
     * throw.
     */
    public void setItems(List<T> items, boolean refresh) {

        if (refresh) {
            this.items.clear();
        }

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * By default children cannot take focus, so the row itself receives the click. Subclasses may
     * override this.
     */
    protected int getItemFocusability() {
        return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null, so bindView can receive a null item.
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Any exception while inflating or binding is printed and swallowed, and convertView is
        // returned as it stands.
        try {

            H holder;

            if (convertView == null) {
                convertView = inflater.inflate(getLayoutRes(), null, false);

                holder = createViewHolder(convertView);

                // The holder is kept in the tag so that a recycled view finds it again in the else
                // branch. The unchecked cast assumes this adapter set the tag.
                convertView.setTag(holder);
            } else {
                holder = (H) convertView.getTag();
            }

            T t = getItem(position);
            bindView(holder, position, t);
            // The click listener is set again on every bind so that a recycled row reports its
            // current position and item, not the ones it had before.
            bindClickListener(convertView, position, t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * @return 布局layout id
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 视图与数据绑定
     *
     * @param holder    ViewHolder
     * @param position  索引
     * @param item      数据源
     */
    protected abstract void bindView(H holder, int position, T item);

    /**
     * Called only once per newly inflated row, never for recycled views.
     */
    protected abstract H createViewHolder(View view);

    /**
     * 视图与{@link OnItemClickListener}关联
     *
     * @param view      需要关联{@link OnItemClickListener}的视图
     * @param position  索引
     * @param item      数据源
     */
    private void bindClickListener(View view, final int position, final T item) {
        if (view == null) {
            return;
        }

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setDescendantFocusability(getItemFocusability());
        }

        // The listener field is read at click time, so a listener set after binding still works.
        // When it is null, clicks do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }

}
