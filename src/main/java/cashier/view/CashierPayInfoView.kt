/*
 * Pay-info contract that exposes the pay-page, header and cashier-parameter models to whatever
 * drives the page.
 */
package cashier.view

import app.cashier.callback2.CashierParamModel
import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PayPageModel

/**
 * 将支付信息定义成接口
 */
interface CashierPayInfoView : PayBaseView {

    fun getPayPage(): PayPageModel

    fun getPayInfo(): HeaderViewBinderTarget

    fun getCashierParam(): CashierParamModel

}
