/*
 * Base for a group of payment-method rows. bindData stores the group, and rebuildItems creates one
 * item module per visible item, followed by either a single show-more row or every source item.
 * Item modules that implement PayMethodCallback are kept in modules so that dismiss, selection and
 * detach fan out to them. updateShowMore must run before bindData, because rebuildItems only reads
 * the flag. Tapping show-more clears the flag and rebuilds the group with all source items.
 */
package com.didi.global.fintech.cashier.estimate.module.base

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import app.payment.callback.PayMethodCallback
import cashier.estimate.factory.PayModuleFactory
import cashier.paymethod.report.PayMethodUtils
import com.didi.global.fintech.cashier.estimate.model.PayMethodGroupData
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.isChecked
import com.didi.global.fintech.cashier.estimate.module.item.ShowMoreItemModule
import com.didi.payment.base.ui.module.BizModule

abstract class GroupBaseModule(
    private val activity: FragmentActivity,
    parentView: ViewGroup,
    layoutResId: Int
) : BizModule<PayMethodGroupData>(
    activity, parentView, layoutResId,
    activity, activity
),
    PayMethodCallback {

    /**
     * Must be assigned by the subclass before bindData runs, or rebuildItems throws on the
     * uninitialized lateinit.
     */
    protected lateinit var llContainer: LinearLayoutCompat

    private var groupData: PayMethodGroupData? = null
    private var showMore: Boolean = false

    private val modules = mutableListOf<PayMethodCallback>()

    private val showMoreItemModuleListener = object : ShowMoreItemModule.ClickListener {
        override fun onClick() {
            showMore = false
            rebuildItems()
        }
    }


    fun setContainer(container: LinearLayoutCompat) {
        llContainer = container
    }

    override fun onDismiss() {
        modules.forEach {
            it.onDismiss()
        }
    }

    override fun onPayMethodSelected(targetItem: PayMethodItemData) {
        modules.forEach {
            it.onPayMethodSelected(targetItem)
        }
    }

    override fun detach() {
        super.detach()
        modules.forEach {
            if (it is BizModule<*>) {
                it.detach()
            }
        }
    }

    override fun bindData(data: PayMethodGroupData, pos: Int) {
        groupData = data
        rebuildItems()
    }

    fun updateShowMore(groupData: PayMethodGroupData, item: PayMethodItemData?) {
        // Source items stay collapsed only when there are some and none is checked or matches the
        // given item's channel and card; one checked source item is enough to show them all.
        showMore = groupData.sourceItems?.isNotEmpty() ?: false
        groupData.sourceItems?.forEach {
            if (it.isChecked) showMore = false
        }
        if (item==null) return
        groupData.sourceItems?.forEach {
            if (PayMethodUtils.isSameChannelAndCard(it, item)) showMore = false
        }
    }

    fun rebuildItems() {
        llContainer.removeAllViews()
        // Views and callbacks are rebuilt from scratch on every call; clearing modules keeps
        // callbacks from reaching modules whose views were just removed.
        modules.forEach {
            if (it is BizModule<*>) {
                it.detach()
            }
        }
        modules.clear()

        groupData?.visibleItems?.forEach {
            val m = PayModuleFactory.createItemModule(activity, llContainer, it)
            m.bindData(it)
            (m as? PayMethodCallback)?.let { callback -> modules.add(callback) }
        }

        if (showMore) {
            // The show-more row is never added to modules, so it gets no dismiss or selection
            // callbacks.
            val m = ShowMoreItemModule.create(
                activity,
                llContainer,
                groupData?.groupIndex ?: 0,
                groupData?.visibleItems?.isNullOrEmpty() ?: true
            )
            m.setListener(showMoreItemModuleListener)
            m.bindData(Unit)
        } else {
            // 展示全部 sourceItems
            groupData?.sourceItems?.forEach {
                val m =
                    PayModuleFactory.createItemModule(activity, llContainer, it)
                m.bindData(it)
                (m as? PayMethodCallback)?.let { callback -> modules.add(callback) }
            }
        }
    }
}
