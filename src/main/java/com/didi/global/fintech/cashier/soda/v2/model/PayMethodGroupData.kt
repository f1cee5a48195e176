/*
 * Splits a group's pay-method items into a list that is always shown and a foldable hidden list;
 * isClkShowAll records that the hidden items were unfolded.
 */
package com.didi.global.fintech.cashier.soda.v2.model

import java.io.Serializable

class PayMethodGroupData(private val index: Int) : Serializable {
    var title: String? = null
    var status = 0
    val showItemList: MutableList<PayMethodItemData> = ArrayList()
    val hideItemList: MutableList<PayMethodItemData> = ArrayList()
    var name: String? = null
    var logoUrl: String? = null
    var isClkShowAll = false
}
