/*
 * Header view over CashierParamModel with a title, an optional subtitle and a click listener that
 * may be null.
 */
package cashier.view

import app.cashier.callback2.CashierParamModel

interface PayHeaderView : StatefulView<CashierParamModel> {

    fun showSubTitle(subTitle: String?)

    fun showTitle(title: String)

    /**
     * 设置点击事件
     */
    fun setOnClick(clickListener: (() -> Unit)?)

}
