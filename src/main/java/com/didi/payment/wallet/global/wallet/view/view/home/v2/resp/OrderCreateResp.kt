/*
 * This is the order-creation response. Gson fills OrderMetaData from the JSON keys in its
 * SerializedName annotations. The payload carries the order and trade ids, cashier type, password
 * and notice info, default payment methods and third-party parameters.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import com.didi.payment.commonsdk.net.IValidator
import com.didi.payment.commonsdk.net.WBaseRespTemplate
import com.didi.payment.wallet.global.model.resp.NoticeInfoVo
import com.didi.payment.wallet.global.model.resp.PaymentPasswordInfoVo
import com.didi.sdk.util.NumericUtils
import com.didi.unifiedPay.proxy.WalletBasicPayment
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderCreateResp : WBaseRespTemplate<OrderCreateResp.OrderMetaData>() {

    class OrderMetaData : Serializable, IValidator {
        @SerializedName("jumpToH5")
        var jumpToH5: Boolean? = null

        @SerializedName("orderId")
        var orderId: String? = null

        @SerializedName("outTradeId")
        var outTradeId: String? = null

        @SerializedName("cashierType")
        var cashierType: Int? = null

        @SerializedName("paymentPasswordInfo")
        var paymentPasswordInfo: PaymentPasswordInfoVo? = null

        @SerializedName("noticePanelInfo")
        var noticeInfo: NoticeInfoVo? = null

        @SerializedName("defaultPayment")
        var defaultPayment : List<WalletBasicPayment>? = null

        @SerializedName("thirdPartyParams")
        var thirdPartyParams: String? = null

        /**
         * The payload counts as valid only when NumericUtils.isEmpty finds orderId not empty;
         * every other field may still be null.
         */
        override fun valid(): Boolean {
            return !(NumericUtils.isEmpty(orderId))
        }
    }
}
