/*
 * Caches child-view lookups by id in a SparseArray so repeated binds skip findViewById; a missing
 * id is not cached and is searched again on each call.
 */
package com.didiglobal.driver.common.widget.adapter

import android.util.SparseArray
import android.view.View
import android.widget.Checkable
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    private val itemRoot: View = mView
    private val viewCache = SparseArray<View>()

    fun <T : View> findCachedView(@IdRes viewId: Int): T? {
        return (viewCache.get(viewId) ?: itemView.findViewById<View>(viewId)?.also {
            viewCache.put(viewId, it)
        }) as T?
    }
    /**
     * Sets the state only on views implementing Checkable and returns the holder for chaining;
     * getView throws IllegalStateException when the id is absent.
     */
    open fun setChecked2(@IdRes viewId: Int, checked: Boolean): BaseViewHolder {
        val view = getView<View>(viewId)
        if (view is Checkable) {
            view.isChecked = checked
        }
        return this
    }
    open fun <T : View>getView(@IdRes viewId: Int): T {
        return findCachedView(viewId) ?: error("No view found with id $viewId")
    }
}
