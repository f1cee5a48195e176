/*
 * Base for each home content item type. A binder builds the item view, applies its margins, and
 * returns a ContentItemHolder that routes full binds, partial refreshes and exposure back to the
 * binder. ContentItemHolderFactory creates a new binder for each holder, so the last-bound fields
 * belong to a single holder.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ItemInfo
import com.didi.payment.wallet_ui.exposure.IExposure
import com.google.gson.JsonElement

abstract class HolderBinder {

    /**
     * Last item and position fully bound. Binding the same info at position 3 twice runs
     * onBindData only once.
     */
    private var localData: ItemInfo? = null
    private var localPosition = -1

    /**
     * Defaults are 16dp at the sides, 14dp on top and none below, and subclasses override them per
     * type.
     */
    open fun getItemLeftMargin(): Int = UIUtil.dp2px(16F)
    open fun getItemRightMargin(): Int = UIUtil.dp2px(16F)
    open fun getItemTopMargin(): Int = UIUtil.dp2px(14F)
    open fun getItemBottomMargin(): Int = 0

    // 绑定的 type，唯一标识
    abstract fun getType(): String

    /**
     * 返回数据绑定的item
     */
    fun getViewHolder(parent: ViewGroup, type: Int, inflater: LayoutInflater): ContentItemHolder {


        // The integer view type is passed on as getContentView's position argument.
        val contentItemView = getContentView(parent, type, inflater)


        // 设置边距
        contentItemView.layoutParams?.let {
            (contentItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = getItemTopMargin()
                leftMargin = getItemLeftMargin()
                rightMargin = getItemRightMargin()
                bottomMargin = getItemBottomMargin()
                contentItemView.layoutParams = this
            }
        } ?: run {
            // This runs when the view has no layout params or has non-margin ones. -1 and -2 are
            // MATCH_PARENT and WRAP_CONTENT, so the item fills the width and wraps its height.
            val viewGroup = ViewGroup.MarginLayoutParams(-1, -2)
            viewGroup.topMargin = getItemTopMargin()
            viewGroup.leftMargin = getItemLeftMargin()
            viewGroup.rightMargin = getItemRightMargin()
            viewGroup.bottomMargin = getItemBottomMargin()
            contentItemView.layoutParams = viewGroup
        }




        return object : ContentItemHolder(contentItemView), IExposure {

            override fun bindData(info: ItemInfo?, position: Int, payloads: List<Any?>, adapter: HomeContentAdapter) {


                // Non-empty payloads skip the null and type checks and go straight to
                // onUpdateData, where the data may be null.
                if (payloads.isEmpty()) {
                    if (info == null || position == -1 || info.data == null) {
                        return
                    }
                    // A type mismatch, or an unchanged item at the same position, leaves the view
                    // untouched.
                    if (info.type != this@HolderBinder.getType() || (localData == info && localPosition == position)) {
                        return
                    } else {

                        localData = info
                        localPosition = position
                        onBindData(this, info.data, position, adapter)
                    }
                } else {
                    onUpdateData(this, info?.data, position, payloads, adapter)
                }
            }

            override fun exposure() {
                onExposure(this)
            }
        }
    }

    open fun onExposure(holder: ContentItemHolder) {
    }

    /**
     * 用于装载 view 的基础view
     */
    abstract fun getContentView(parent: ViewGroup, position: Int, inflater: LayoutInflater): View


    /**
     * 开始绑定 holder,内容为 holder 可以解析的 data
     */
    abstract fun onBindData(holder: ContentItemHolder, element: JsonElement?, position: Int, adapter: HomeContentAdapter)


    /**
     * 局部刷新视图
     */
    protected open fun onUpdateData(holder: ContentItemHolder, element: JsonElement?, position: Int, payloads: List<Any?>, adapter: HomeContentAdapter) {

    }

}
