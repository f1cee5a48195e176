/*
 * Turns the groups of a PayMethodState into view modules under one parent view and keeps those
 * modules in a shared list. render replaces the previous modules, updateItem sends an item to
 * every live module, and detachModules releases them.
 */
package com.didi.global.fintech.cashier.estimate

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.module.base.GroupBaseModule
import cashier.estimate.factory.PayModuleFactory
import cashier.payment.PayMethodState

class PayMethodGroupRenderer {
    private val modules = ArrayList<GroupBaseModule>()

    fun render(
        activity: FragmentActivity,
        parentView: ViewGroup,
        pageData: PayMethodState
    ) {
        // With no items or no groups, the previous views and modules stay as they are.
        if (pageData.items.isEmpty()) return
        if (pageData.groups.isNullOrEmpty()) return

        parentView.removeAllViews()

        modules.forEach {
            it.detach()
        }
        modules.clear()

        // One module is created per group, in group order, and told the selected item before it is
        // bound.
        pageData.groups?.forEach { data ->
            val groupModule = PayModuleFactory.createGroupModule(activity, parentView, data)
            groupModule.updateShowMore(data, pageData.selectedItem)
            groupModule.bindData(data)
            modules.add(groupModule)
        }
    }

    fun updateItem(itemData: PayMethodItemData) {
        modules.forEach {
            it.onPayMethodSelected(itemData)
        }
    }

    fun detachModules() {
        modules.forEach {
            it.detach()
        }
    }
}
