/*
 * Extends BaseRecyclerAdapter so every row except the last keeps a divider view from the item
 * layout: the last row gets its own view type and, when inflated, loses the view with
 * getDividerViewId.
 */
package com.didiglobal.driver.common.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 可以添加一条分割线分割view 的基类
 * 需要在布局文件中增加要分割的view
 */
abstract class BaseRecyclerDividAdapter<T, VH : BaseViewHolder>(
        layoutResId: Int,
        list: MutableList<T>?) : BaseRecyclerAdapter<T, VH>(layoutResId, list) {
    companion object {
        /**
         * Int.MAX_VALUE - 2 keeps it apart from the empty layout type and the default type 0.
         */
        const val DIVIDER_VIEWTYPE = Int.MAX_VALUE - 2
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example: with three items and a non-null divider id, position 2 gets
            // DIVIDER_VIEWTYPE and positions 0 and 1 the default type.
            getDividerViewId() != null && getItems().size >= 1 -> {
                if (position == getItems().size - 1) DIVIDER_VIEWTYPE else super.getItemViewType(position)
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when {
            viewType == EMPTYLAYOUT_VIEWTYPE && hasEmptyLayout() -> {
                val clearDate = getEmptyLayout()
                (clearDate.parent as? ViewGroup)?.removeView(clearDate)
                createViewHolder(clearDate)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(getLayoutResId(), parent, false)
                // Remove the divider view from the last item
                if (viewType == DIVIDER_VIEWTYPE && view is ViewGroup) {
                    getDividerViewId()?.also {
                        view.findViewById<View>(it)?.also {
                            view.removeView(it)
                        }
                    }
                }
                createViewHolder(view).also {
                    onViewHolderCreated(it, viewType)
                }
            }
        }
    }

    abstract fun getDividerViewId(): Int?
}
