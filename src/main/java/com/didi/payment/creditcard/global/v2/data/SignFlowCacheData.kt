/*
 * Holds mutable state kept across the card sign flow: a force-update flag, the 3DS Cybs response,
 * a SignCardParamsExt extension and the card type. clear() resets every field to its constructor
 * default, so one holder can be reused for the next flow.
 */
package com.didi.payment.creditcard.global.v2.data

import com.didi.payment.creditcard.global.model.bean.SignCardParamsExt
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse

/**
 * Cached data of the card sign flow.
 */
class SignFlowCacheData(

    // Whether to enable force to update the flag
    var forceUpdateFlag: Boolean = false,
    // The data contained in CybsResponse
    var cybsResponse: ThreedsCybsDataResponse? = null,
    // An extension of the SignCardParams protocol
    var extraExt: SignCardParamsExt? = null,
    // Card type
    var cardType: String? = null
) {

    /**
     * Release data.
     */
    fun clear() {
        forceUpdateFlag = false
        cybsResponse = null
        extraExt = null
        cardType = null
    }
}
