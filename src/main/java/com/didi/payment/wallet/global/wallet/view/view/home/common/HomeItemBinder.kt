/*
 * Base for each home list item type: it builds the item view, applies margins and returns a holder
 * whose bindData routes to this binder's hooks. The adapter binds with a payload list. An empty
 * list leads to ignoreBindData and then onBindData, and a non-empty list leads to onUpdateData.
 * The holder also implements IExposure, forwarding exposure to onExposure and hide/retry calls to
 * ExposureUtils.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.wallet_ui.exposure.ExposureUtils
import com.didi.payment.wallet_ui.exposure.IExposure

abstract class HomeItemBinder<T, Adapter : HomeScrollContentAdapter<T>> {

    /**
     * 生成viewHolder
     */
    fun getViewHolder(parent: ViewGroup, mItemType: Int, inflater: LayoutInflater): HomeItemViewHolder<T, Adapter> {

        // Shadows the parent parameter, so from here on 'parent' is the item's own content view,
        // not the containing ViewGroup.
        val parent = getContentView(parent, mItemType, inflater)
        var lp: ViewGroup.LayoutParams? = parent.layoutParams

        if (lp == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The margins come from the
            // overridable getters below.
            lp = ViewGroup.MarginLayoutParams(-1, -2)
            lp.topMargin = getItemTopMargin()
            lp.leftMargin = getItemLeftMargin()
            lp.rightMargin = getItemRightMargin()
            lp.bottomMargin = getItemBottomMargin()
            parent.layoutParams = lp
        } else{
            (lp as? ViewGroup.MarginLayoutParams)?.let {
                // Existing params receive the same margins only if they are MarginLayoutParams.
                // Any other params type is kept as is, with no margins applied.
                it.topMargin = getItemTopMargin()
                it.leftMargin = getItemLeftMargin()
                it.rightMargin = getItemRightMargin()
                it.bottomMargin = getItemBottomMargin()
                parent.layoutParams = it
            }
        }
        // Each call returns a fresh anonymous holder bound to this binder instance, so one binder
        // can serve many holders of its item type.
        return object : HomeItemViewHolder<T, Adapter>(parent), IExposure {
            override fun bindData(data: T?, pos: Int, payloads: List<Any>, adapter: Adapter) {
                // A non-empty payload list comes from a partial notify such as notifyPayload and
                // goes straight to onUpdateData, skipping ignoreBindData.
                if (payloads.isEmpty()) {
                    // Returning true leaves the holder showing whatever it last bound, since
                    // onBindData is not called.
                    if (ignoreBindData(pos, data, adapter, this)) {
                        return
                    }
                    onBindData(this, data, pos, adapter)
                } else {
                    onUpdateData(this, data, pos, payloads, adapter)
                }
            }

            override fun exposure() {
                // Qualified this so that the binder's onExposure is called with the holder as its
                // argument.
                this@HomeItemBinder.onExposure(this)
            }

            override fun hide() {
                ExposureUtils.hide(this)
            }

            override fun preEdgeRetryExposure() {
                ExposureUtils.preEdgeRetryExposure(this)
            }

        }
    }

    /**
     * 首页item的topMargin
     */
    open fun getItemTopMargin(): Int {
        // Defaults are 14dp above, 16dp on each side and nothing below. Subclasses override these
        // per item type.
        return UIUtil.dp2px(14f)
    }

    /**
     * 首页item的leftMargin
     */
    open fun getItemLeftMargin(): Int {
        return UIUtil.dp2px(16f)
    }

    /**
     * 首页item的rightMargin
     */
    open fun getItemRightMargin(): Int {
        return UIUtil.dp2px(16f)
    }

    /**
     * 首页item的bottomMargin
     */
    open fun getItemBottomMargin(): Int {
        return 0
    }

    /**
     * 获取ContentView
     */
    abstract fun getContentView(parent: ViewGroup, mItemType: Int, inflater: LayoutInflater): View

    /**
     * 绑定控件值逻辑
     */
    abstract fun onBindData(holder: HomeItemViewHolder<T, Adapter>, data: T?, pos: Int, adapter: Adapter)

    /**
     * 二次刷新的逻辑，不需要重新bindData
     */
    open fun onUpdateData(holder: HomeItemViewHolder<T, Adapter>, data: T?, pos: Int, payloads: List<Any>, adapter: Adapter) {}

    /**
     * 是否忽略bindData
     */
    abstract fun ignoreBindData(pos: Int, data: T?, adapter: Adapter, holder: HomeItemViewHolder<T, Adapter>): Boolean

    /**
     * 是否显示该item
     */
    open fun needShow() = true

    /**
     * 元素曝光
     */
    open fun onExposure(holder: HomeItemViewHolder<T, Adapter>) {
    }
}
