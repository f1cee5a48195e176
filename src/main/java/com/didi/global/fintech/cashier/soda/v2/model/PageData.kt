/*
 * Page model: a list of tabs plus nav title, button text and flags; hasMultipleTabs is derived and
 * is true only when there are two or more tabs.
 */
package com.didi.global.fintech.cashier.soda.v2.model

import java.io.Serializable

class PageData: Serializable {
    val tabs: MutableList<TabPageData> = ArrayList()
    var isBtnUILessPageStyle = false
    var payButtonEnable = false
    var navTitle: String? = null
    var bottomBtnTxt: String? = null
    val hasMultipleTabs: Boolean
        get() = tabs.size > 1

}
