/*
 * Mutable, nullable fields for a merchant button; toString prints returnUrl under the label
 * return_url.
 */
package com.didi.global.fintech.cashier.ui.viewholder

data class MerchantButtonData(
    var show: Boolean? = null,
    var message: String? = null,
    var type: String? = null,
    var returnUrl: String? = null //商户收银台跳转
) {
    override fun toString(): String {
        return "MerchantButtonData(show=$show, message=$message, type=$type, return_url=$returnUrl)"
    }
}
