/*
 * Serializable data passed through drawer arguments; supplies the subtitle's payment name, icon
 * and card index.
 */
package com.didi.global.fintech.cashier.mealvoucher.dialog

import java.io.Serializable

data class SignDocumentInfo(
    var paymentName: String? = null,
    var iconUrl: String? = null,
    var cardIndex: String? = null,
    var title: String? = null,
    var descriptionPrefix: String? = null
) : Serializable
