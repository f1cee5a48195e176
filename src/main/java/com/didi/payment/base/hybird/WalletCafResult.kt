/*
 * How a CAF KYC capture ended: done with the vendor's response items, failed with a failure type
 * (sent to the page as its code), or cancelled by the user.
 */
package com.didi.payment.base.hybird

import org.json.JSONObject

sealed class WalletCafResult {
    class SUCCESS(val list: List<JSONObject>?) : WalletCafResult()

    class FAILURE(val type: String) : WalletCafResult()

    object CANCEL : WalletCafResult()
}
