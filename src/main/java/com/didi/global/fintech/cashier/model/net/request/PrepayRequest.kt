/*
 * Prepay request fields on top of CashierRequestCommonParams: the outer trade id and the selected
 * payments, plus the 3DS v2 outcome (ThreeDSV2 with its ThreeDSV2Result) a payment submits after
 * verification.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import java.io.Serializable

class PrepayRequest : CashierRequestCommonParams() {
    var out_trade_id: String? = null
    var user_select: MutableList<BasicPayment> = mutableListOf()

    class ThreeDSV2 : Serializable {
        var description: String? = null
        var liabilityShift: String? = null
        var status: String? = null
        var version: String? = null
        var channelNameOf3ds: String? = null
        var resultOf3ds: ThreeDSV2Result? = null
    }

    class ThreeDSV2Result : Serializable {
        var authenResponse: String? = null
        var cavv: String? = null
        var eci: String? = null
        var transactionId: String? = null
        var xid: String? = null
    }
}
