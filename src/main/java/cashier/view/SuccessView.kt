/*
 * Payment result view: it shows a SuccessInfoResponse and exposes the ResultViewBinderTarget model
 * behind it.
 */
package cashier.view

import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse

import app.cashier.callback2.ResultViewBinderTarget

/**
 * 支付结果页面
 */
interface SuccessView : PayBaseView {

    fun showSuccessInfo(info: SuccessInfoResponse)

    fun getSuccessModel(): ResultViewBinderTarget

}
