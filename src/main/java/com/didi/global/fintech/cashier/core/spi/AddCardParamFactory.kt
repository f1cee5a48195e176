/*
 * Builds the add-card parameter object from nullable action fields and a loose extras map, filling
 * fixed flags, tracker order ids and defaults for missing values.
 */
package com.didi.global.fintech.cashier.core.spi

import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import cashier.track.CashierTracker

object AddCardParamFactory {

    fun buildAddCardParam(
        productLine: String?,
        appId: String?,
        market_ext: String?,
        extraParams: Map<String, Any?>?
    ): DidiGlobalAddCardData.AddCardParam {
        return DidiGlobalAddCardData.AddCardParam().apply {
            bindType = 4
            isSignAfterOrder = true
            this.productLine = productLine ?: ""
            // The product line fills both productLine and productId; null becomes "".
            this.productId = productLine ?: ""
            this.appId = appId ?: ""
            // A missing or blank resource_id falls back to "8". A non-null value that is not a
            // String makes the cast throw ClassCastException, and the same applies to the three
            // keys below.
            resourceId = (extraParams?.get("resource_id") as String?).let { if (it.isNullOrBlank()) "8" else it }
            orderId = null
            // The order and out-trade ids are read from CashierTracker at build time, not passed
            // in.
            omegaOrderId = CashierTracker.getOrderId()
            omegaOutTradeId = CashierTracker.getOutTradeId()
            this.market_ext = market_ext
            ifFromCheckout = "1"
            orderIdHf = extraParams?.get("order_id_hf") as String?
            productProcess = extraParams?.get("product_process") as String?
            resourceIdHf = extraParams?.get("resource_id_hf") as String?
        }
    }
}
