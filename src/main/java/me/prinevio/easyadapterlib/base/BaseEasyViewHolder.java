/*
 * A base holder that keeps the context, the item view and its RecyclerView. It calls inflate()
 * from the constructor so subclasses can find their child views there. refresh binds one ItemModel
 * each time the adapter binds a position.
 */
package me.prinevio.easyadapterlib.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b10.ItemModel;
import c10.ItemEventListener;

public abstract class BaseEasyViewHolder<TDataModel> extends RecyclerView.ViewHolder {
    protected Context mContext;
    private ItemEventListener mListener;
    private RecyclerView mRecyclerView;
    protected View mItemView;

    public BaseEasyViewHolder(Context context, View view, RecyclerView recyclerView) {
        super(view);
        mContext = context;
        mItemView = view;
        mRecyclerView = recyclerView;
        // This runs during the superclass constructor, so subclass field initialisers have not run
        // yet.
        inflate();
    }

    public int getScrollState() {
        if (mRecyclerView != null) {
            return mRecyclerView.getScrollState();
        }
        // Without a RecyclerView it reports 0, RecyclerView's idle state.
        return 0;
    }

    public static int getLayoutResId() {
        return 0;
    }
    public abstract void inflate();

    public void setItemClickListener(ItemEventListener listener) {
        mListener = listener;
    }

    public abstract void refresh(ItemModel<TDataModel> data);
}
