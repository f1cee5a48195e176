/*
 * Maps a card-type code to a label and sends two card-type page tracking events through
 * FinOmegaSDK, one when the page shows and one on click. Both events carry the page type and
 * resource id, and only the click event adds the card-type label.
 */
package com.didi.payment.creditcard.global.v2.cardtype.utils

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.creditcard.global.model.SignCardParam

/**
 * Only "3" and "2" have their own labels; null or any other code gives "unknown_card".
 */
internal fun getCardType(cardType: String?) = when (cardType) {

    "3" -> "credit_card"
    "2" -> "debit_card"
    else -> "unknown_card"
}

object CardTypeUT {

    fun trackPageCK(param: SignCardParam?) {
        param ?: return
        val params = LinkedHashMap<String, Any>()
        params["page_type"] = if (param.isUpdateCard) "card_update" else "binding_card"
        params["resource_id"] = param.resourceId
        params["card_type"] = getCardType(param.bankCardType)

        FinOmegaSDK.trackEventV2("fin_gppay_add_pmmethod_card_type_ck", params)
    }

    fun trackPageSW(param: SignCardParam?) {
        param ?: return
        val params = LinkedHashMap<String, Any>()
        params["page_type"] = if (param.isUpdateCard) "card_update" else "binding_card"
        params["resource_id"] = param.resourceId

        FinOmegaSDK.trackEventV2("fin_gppay_add_pmmethod_card_type_sw", params)
    }
}
