/*
 * Rebuilds group modules from page data and passes item updates, selection queries and resets to
 * each of them. The companion's createModule maps a channel id to the item module that renders it.
 * bindGroups must run first, because the other methods act only on the groups created by the last
 * bind that got past the empty-data check.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.ui.module.BizModule
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import paymodel.PageData2

/**
 * 分组管理器，负责创建和管理 [GroupBaseModule]
 */
class GroupModuleManager {

    private val groupModules = arrayListOf<GroupBaseModule>()

    /**
     * 绑定分组模块，清空旧视图后重新添加
     */
    fun bindGroups(activity: FragmentActivity, parentView: ViewGroup, pageData: PageData2) {
        // If items or channels are null or empty, the previous views and modules stay as they
        // were.
        if (pageData.items.isNullOrEmpty() || pageData.channels.isNullOrEmpty()) return
        parentView.removeAllViews()
        // The old modules are detached and dropped, so later notify, reset and hasSelection calls
        // reach only the new groups.
        groupModules.forEach { it.detach() }
        groupModules.clear()

        for (item in pageData.channels!!) {
            // A channel whose channelIds is null or empty becomes an OtherGroupModule. Any other
            // channel becomes a MainGroupModule.
            val groupModule =
                if (item.channelIds?.isNotEmpty() != true) OtherGroupModule.create(activity, parentView)
                else MainGroupModule.create(activity, parentView)

            groupModule.bindData(item)
            groupModules.add(groupModule)
        }
    }

    /**
     * 是否存在被选中的分组
     */
    fun hasSelection(): Boolean = groupModules.any { it.isSelected() }

    /**
     * 通知所有分组更新数据
     */
    fun notifyItemChanged(itemData: PayMethodItemInfo) {
        groupModules.forEach { it.bindItem(itemData) }
    }

    /**
     * 刷新所有分组状态
     */
    fun refreshGroups() {
        groupModules.forEach { it.reset() }
    }

    companion object {
        fun createModule(
            activity: FragmentActivity,
            parentView: ViewGroup,
            data: PayMethodItemInfo
        ): BizModule<PayMethodItemInfo> =
            when (data.channelId) {
                // For example, 190 gives a balance row. 150 gives an add-card row when the item is
                // unusable and a card row otherwise. 300 falls through to ThirdItemModule.
                120, 190 ->
                    BalanceItemModule.create(activity, parentView)

                150 ->
                    if (data.isUnusable()) AddCardItemModule.create(activity, parentView)
                    else CardItemModule.create(activity, parentView)

                0 ->
                    AddCardItemModule.create(activity, parentView)

                219 ->
                    SofiItemModule.create(activity, parentView)

                else -> ThirdItemModule.create(activity, parentView)
            }
    }
}
