/*
 * Adds checked-state handling to BaseRecyclerAdapter for items implementing Checkable2: each bind
 * copies the item's isChecked onto the view with checkedViewId, and each new holder gets a click
 * listener on that view.
 */
package com.didiglobal.driver.common.widget.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.selection.Checkable2

/**
 * 处理选中 checked 状态的基类
 */
abstract class BaseCheckRecyclerAdapter<T : Checkable2, V : BaseViewHolder>(
        layoutResId: Int,
        @IdRes private val checkedViewId: Int,
        list: MutableList<T>? = null) : BaseRecyclerAdapter<T, V>(layoutResId, list) {

    override fun onBindViewHolder(holder: V, position: Int) {
        super.onBindViewHolder(holder, position)

        val item = getItems()[position]
        // Runs after the base bind, so the view shows item.isChecked whatever bindItem set.
        holder.setChecked2(checkedViewId, item.isChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        val holder = super.onCreateViewHolder(parent, viewType)

        attachCheckListener(holder, viewType)

        return holder
    }

    protected open fun attachCheckListener(viewHolder: V, viewType: Int) {
        // Holders whose layout lacks checkedViewId get no listener.
        val checkView = viewHolder.findCachedView<View>(checkedViewId) ?: return

        checkView.setOnClickListener(CheckClickListener(viewHolder, this))
    }

    fun assertNotChecked(position: Int) {
        // Out-of-range positions are ignored
        if (position >= 0 && position < getItems().size) {
            // check throws IllegalStateException when the item at that position is checked.
            check(!getItems()[position].isChecked)
        }
    }

    private class CheckClickListener internal constructor(
            private val holder: BaseViewHolder,
            private val adapter: BaseCheckRecyclerAdapter<*, *>) : View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while the holder is removed or adapter updates are
            // pending, so such clicks are ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            adapter.assertNotChecked(position)
        }
    }


}
