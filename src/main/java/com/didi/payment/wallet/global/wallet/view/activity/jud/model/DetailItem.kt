/*
 * Holds one key and value pair, shown as a single detail row.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud.model

import java.io.Serializable

data class DetailItem(
    var key: String? = null,
    var value: String? = null
) : Serializable
