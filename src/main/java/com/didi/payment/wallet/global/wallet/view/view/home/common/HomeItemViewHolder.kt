/*
 * Base view holder that looks up child views by id and caches them, with null-tolerant helpers for
 * visibility, text, clicks and images. Subclasses provide bindData, which the adapter calls with
 * the item, its position, the payloads and the adapter itself.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.common

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.widget.click

abstract class HomeItemViewHolder<T, Adapter : HomeScrollContentAdapter<T>>(contentItemView: View) :
    RecyclerView.ViewHolder(contentItemView) {

    /**
     * Maps view id to view and is filled lazily by getView. It lives as long as the holder, so a
     * recycled holder keeps its earlier lookups.
     */
    private val viewHolder: SparseArrayCompat<View> = SparseArrayCompat()


    fun getView(@IdRes viewId: Int): View? {
        var view: View? = viewHolder[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            // Missing ids are not cached, so each later call for that id searches the item
            // hierarchy again and again returns null.
            if (view == null) {
                return null
            }
            viewHolder.put(viewId, view)
        }
        return view
    }

    /**
     * getView with the view type named at the call site, as in getView<TextView>(id); a view of
     * another type gives null.
     */
    @JvmName("getTypedView")
    inline fun <reified V : View?> getView(@IdRes viewId: Int): V? = getViewWithType<V>(viewId)

    inline fun <reified V> getViewWithType(@IdRes viewId: Int): V? {
        // Because V is reified, the safe cast checks the real type, so a view of another type
        // yields null instead of throwing.
        return getView(viewId) as? V
    }

    /**
     * 绑定数据
     */
    abstract fun bindData(data: T?, pos: Int, payloads: List<Any>, adapter: Adapter)

    fun setInvisible(@IdRes vararg viewId: Int) {
        viewId.forEach {
            // Ids not found in the item are skipped silently. The same holds for every setter
            // below.
            getView(it)?.visibility = View.INVISIBLE
        }
    }

    fun setVisible(@IdRes vararg viewId: Int) {
        viewId.forEach {
            getView(it)?.visibility = View.VISIBLE
        }
    }

    fun setGone(@IdRes vararg viewId: Int) {
        viewId.forEach {
            getView(it)?.visibility = View.GONE
        }
    }


    fun setText(@IdRes viewId: Int, content: CharSequence?) {
        // Views that are not a TextView are ignored, so an id pointing at the wrong view type
        // changes nothing and raises no error.
        getView(viewId)?.let {
            (it as? TextView)?.text = content
        }
    }

    fun setOnClick(@IdRes viewId: Int, function: ((View) -> Unit)?) {
        getView(viewId)?.let { it.click(function) }
    }

    fun clearClick(@IdRes viewId: Int) {
        getView(viewId)?.setOnClickListener(null)
    }

    fun setImage(@IdRes imageView: Int, @DrawableRes imageId: Int) {
        getView(imageView)?.let {
            (it as? ImageView)?.setImageResource(imageId)
        }
    }

    fun setImage(@IdRes imageView: Int, drawable: Drawable?) {
        getView(imageView)?.let {
            (it as? ImageView)?.setImageDrawable(drawable)
        }
    }
}
