package com.didi.sdk.global.sign.payselect.module

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo

/**
 * GroupModuleManager uses this contract to push item updates to every group, ask whether any group
 * is selected and reset them all.
 */
interface PayItemCallback {

    /**
     * 根据最新的数据绑定/选中模块
     *
     * @param itemData 最新的支付方式数据
     */
    fun bindItem(itemData: PayMethodItemInfo)

    /**
     * 当前模块是否被选中
     */
    fun isSelected(): Boolean

    /**
     * 重置选中状态
     */
    fun reset()
}
