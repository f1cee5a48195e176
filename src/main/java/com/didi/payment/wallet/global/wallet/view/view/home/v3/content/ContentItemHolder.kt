/*
 * Base view holder for the wallet home content list. It caches child views by id and offers
 * null-tolerant helpers for text, images, visibility and clicks. Concrete holders come from
 * HolderBinder.getViewHolder, which implements bindData and exposure by forwarding them to the
 * binder.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.widget.click
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ItemInfo

abstract class ContentItemHolder(contentItemView: View) : RecyclerView.ViewHolder(contentItemView) {

    /**
     * Maps each view id to its child view. getView fills it lazily, so a found id is searched for
     * in itemView only once.
     */
    private val viewHolder: SparseArrayCompat<View> = SparseArrayCompat()

    fun clearClick(@IdRes id: Int) {
        getView(id)?.setOnClickListener(null)
    }

    /**
     * Returns null instead of throwing when the id is absent or the view is not a T.
     */
    inline fun <reified T> getViewWithType(@IdRes id: Int): T? = getView(id) as? T

    /**
     * Returns the cached view, or searches itemView and caches a hit. A missing id returns null
     * without caching, so a later call searches again.
     */
    fun getView(@IdRes id: Int): View? {
        var result: View? = viewHolder[id]
        if (null == result) {
            result = itemView.findViewById(id)
            viewHolder.put(id, result ?: return null)
        }
        return result
    }

    fun setGone(@IdRes vararg viewId: Int) {
        viewId.forEach {
            getView(it)?.visibility = View.GONE
        }
    }

    fun setImage(@IdRes id: Int, @DrawableRes drawableRes: Int) {
        (getView(id) as? ImageView)?.setImageResource(drawableRes)
    }

    fun setImage(@IdRes id: Int, drawable: Drawable?) {
        (getView(id) as? ImageView)?.setImageDrawable(drawable)
    }

    fun setInvisible(@IdRes vararg viewId: Int) {
        viewId.forEach {
            getView(it)?.visibility = View.INVISIBLE
        }
    }

    fun setOnClick(@IdRes id: Int, function: ((View) -> Unit)?) {
        getView(id)?.apply {
            this.click(function)
        }
    }

    fun setText(@IdRes id: Int, sequence: CharSequence?) {
        (getView(id) as? TextView)?.let {
            it.text = sequence
        }
    }

    fun setVisible(@IdRes vararg viewId: Int) {
        viewId.forEach {
            getView(it)?.visibility = View.VISIBLE
        }
    }

    /**
     * An empty payloads list means a full bind, and a non-empty one means a partial refresh.
     */
    abstract fun bindData(info: ItemInfo?, position: Int, payloads: List<Any?>, adapter: HomeContentAdapter)

    /**
     * Reports the item as exposed. The holder that HolderBinder builds passes this call on to its
     * binder's onExposure.
     */
    abstract fun exposure()
}
