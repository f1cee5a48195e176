/*
 * Base for holders that inflate their own layout into a parent ViewGroup, add it there during
 * construction and record whether it is currently added. The view is inflated from getLayoutId
 * before init runs bindViews, so both run inside the base constructor, before any subclass
 * property initializer.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.cashier.callback2.BaseCashierCallback

abstract class BaseViewHolder2(
    val context: Context,
    private val parent: ViewGroup
) : BaseCashierCallback {
    /**
     * Inflated without adding it to the parent, so attach alone decides when and where the view
     * joins it.
     */
    @get:JvmName("holderView")
    protected val view: View = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)

    private var attached = false

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected fun getView(): View {
        return view
    }

    protected fun <T : View> findView(@IdRes id: Int): T {
        return view.findViewById(id)
    }

    @CallSuper
    open fun bindViews() {
        attach()
    }

    init {
        bindViews()
    }

    // an index of -1 appends the view after the parent's existing children
    open fun attach(index: Int = -1) {
        parent.addView(view, index)
        attached = true
    }

    fun detach() {
        parent.removeView(view)
        attached = false
    }

    fun isAttached(): Boolean = attached

    override fun setVisible(visible: Boolean) {
        view.isVisible = visible
    }
}
