/*
 * Provides the base for a group of payment items that acts as one PayItemCallback. Reset,
 * isSelected and bindItem are passed on to every child callback in items. Subclasses fill the list
 * through getItems and implement expandItems. The shared show-more listener calls
 * expandItems(true), and detach also detaches each child that is a BizModule.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import paymodel.ChannelConfig
import com.didi.payment.base.ui.module.BizModule
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo

abstract class GroupBaseModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<ChannelConfig>(activity, parentView, layoutId, activity, activity), PayItemCallback {


    private val activity: FragmentActivity = activity

    private val items = ArrayList<PayItemCallback>()

    private val showMoreListener: ShowMoreItemModule.OnMoreClickListener = object : ShowMoreItemModule.OnMoreClickListener {
        override fun onMoreClick() {
            expandItems(true)
        }
    }

    override fun reset() {
        items.forEach { it.reset() }
    }

    override fun isSelected(): Boolean {
        // The check stops at the first selected child; an empty group reports false.
        items.forEach { if (it.isSelected()) return true }
        return false
    }

    override fun bindItem(targetItem: PayMethodItemInfo) {
        items.forEach { it.bindItem(targetItem) }
    }

    override fun detach() {
        super.detach()
        items.forEach {
            // The group detaches itself first, then only those children that are BizModules, since
            // other callbacks have no detach.
            if (it is BizModule<*>) {
                it.detach()
            }
        }
    }

    protected fun getShowMoreListener() = showMoreListener

    protected abstract fun expandItems(isExpand: Boolean)

    fun getActivity() = activity

    protected fun getItems() = this.items

}
