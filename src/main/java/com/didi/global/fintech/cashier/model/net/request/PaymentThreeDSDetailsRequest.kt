/*
 * Holds 3DS payment details request fields on top of CashierRequestCommonParams.
 */
package com.didi.global.fintech.cashier.model.net.request

/**
 * Unlike the nullable fields, channel_id defaults to 0.
 */
data class PaymentThreeDSDetailsRequest (var reference : String? = null,
                                         var channel_id : Int = 0,
                                         var vendor : String? = null,
                                         var shopper : String? = null,
                                         var auth_details : String? = null
):CashierRequestCommonParams()
