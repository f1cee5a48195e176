/*
 * Serializable holder for a pix key's type and value, plus title and subtitle text.
 */
package com.didi.payment.wallet.global.pix.net

import java.io.Serializable

data class CreatePixKeyCacheEntity(
    var keyType: Int? = null,
    var keyVal: String? = null,
    val title: String? = null,
    val subTitle: String? = null
) : Serializable
