/*
 * Serializes Adyen action component data into a JSON string, with the 3DS details stored as a
 * nested string and the payment data beside them.
 */
package com.didi.global.fintech.cashier.threeds.spi

import com.adyen.checkout.components.ActionComponentData
import org.json.JSONException
import org.json.JSONObject

fun ActionComponentData.toJsonString(): String {
    val jsonObject = JSONObject()
    try {
        jsonObject.put("threeDSDetails", this.details.toString())
        jsonObject.put("paymentData", this.paymentData)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return jsonObject.toString()
}
