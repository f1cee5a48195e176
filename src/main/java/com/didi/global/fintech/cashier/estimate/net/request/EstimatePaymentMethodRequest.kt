/*
 * Holds a mutable list of raw JSON payment-method entries on top of the common cashier request
 * parameters.
 */
package com.didi.global.fintech.cashier.estimate.net.request

import com.didi.global.fintech.cashier.model.net.request.CashierRequestCommonParams
import com.google.gson.JsonObject

data class EstimatePaymentMethodRequest(var estimate_payment_method_list: MutableList<JsonObject>? = null): CashierRequestCommonParams()
