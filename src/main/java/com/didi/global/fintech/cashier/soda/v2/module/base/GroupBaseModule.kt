/*
 * Renders one pay-method group into llContainer as a column of item modules, and can fold the
 * hidden items behind a show-more row. bindData stores the group and calls refreshItems, which
 * rebuilds every row. Folding follows showMore, which only updateShowMoreState sets to true, so
 * that call has to come before the rebuild. Outside selection events are passed to each tracked
 * item, and each item decides whether it matches.
 */
package com.didi.global.fintech.cashier.soda.v2.module.base

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import cashier.module.CashierModuleFactory
import cashier.soda.PayMethodCallback
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodGroupData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.module.item.ShowMoreItemModule
import com.didi.payment.base.ui.module.BizModule
import cashier.paymethod2.isAvailable
import paymethod.compare.PayItemComparator

abstract class GroupBaseModule(
    private val activity: androidx.fragment.app.FragmentActivity,
    parentView: android.view.ViewGroup,
    index: Int
) : BizModule<PayMethodGroupData>(
    activity, parentView, index, activity, activity
), PayMethodCallback {
    /**
     * Must be assigned before bindData or addItemModule runs, or access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var llContainer: LinearLayoutCompat
    /**
     * Holds only children that implement PayMethodCallback; these receive selection events and are
     * detached together with the group.
     */
    private val itemModules = ArrayList<PayMethodCallback>()
    private var groupData: PayMethodGroupData? = null

    /**
     * When true, refreshItems adds a show-more row in place of the hidden items; a click on that
     * row clears it again.
     */
    private var showMore = false

    private val showMoreListener = object : ShowMoreItemModule.ClickListener {

        // Marks the group as unfolded and rebuilds it, so the hidden items are appended after the
        // shown ones.
        override fun onClick() {
            groupData?.isClkShowAll = true
            showMore = false
            refreshItems()
        }
    }

    override fun onPayMethodItemSelected(targetItem: PayMethodItemData) {
        for (m in itemModules) {
            m.onPayMethodItemSelected(targetItem)
        }
    }

    override fun detach() {
        super.detach()
        for (m in itemModules) {
            if (m is BizModule<*>) {
                m.detach()
            }
        }
    }

    /**
     * Called from the subclass's initView with the view that holds the rows.
     */
    fun setContainer(container: LinearLayoutCompat) {
        llContainer = container
    }

    /**
     * Redraws the rows when the changed item is one of this group's, so its new state shows.
     */
    fun refreshItem(itemData: PayMethodItemData) {
        val group = groupData ?: return
        if ((group.showItemList + group.hideItemList).any { PayItemComparator.isSamePayMethod(itemData, it) }) {
            refreshItems()
        }
    }

    fun addItemModule(itemData: PayMethodItemData) {
        val itemModule = CashierModuleFactory.createItemModule(activity, llContainer, itemData)

        itemModule.bindData(itemData)
        if (itemModule is PayMethodCallback) {
            itemModules.add(itemModule)
        }
    }

    override fun bindData(data: PayMethodGroupData, index: Int) {
        this.groupData = data
        refreshItems()
    }

    /**
     * Example: not yet clicked, two hidden items, none available, gives showMore true; if one
     * hidden item is available, the group unfolds and stays unfolded through isClkShowAll.
     */
    fun updateShowMoreState(groupData: PayMethodGroupData) {
        if (groupData.isClkShowAll) {
            showMore = false
            return
        }

        // An available item among the hidden ones opens the whole group
        for (item in groupData.hideItemList) {
            if (item.isAvailable()) {
                showMore = false
                groupData.isClkShowAll = true
                return
            }
        }

        this.showMore = groupData.hideItemList.isNotEmpty()
    }

    fun refreshItems() {
        // Starting from an empty container and list keeps rows and callbacks from piling up across
        // repeated binds or the show-more click.
        llContainer.removeAllViews()
        for (m in itemModules) {
            if (m is BizModule<*>) {
                m.detach()
            }
        }
        itemModules.clear()

        groupData?.showItemList?.forEach {
            addItemModule(it)
        }

        if (showMore) {
            val isEmpty = groupData?.showItemList
                .isNullOrEmpty()
            val groupName = groupData?.name ?: ""
            ShowMoreItemModule.create(activity, llContainer, groupName, isEmpty)
                .apply {
                    setListener(showMoreListener)
                    bindData(Unit)
                }
        } else {
            groupData?.hideItemList?.forEach {
                addItemModule(it)
            }
        }
    }
}
