package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.google.gson.JsonElement
import java.io.Serializable

/**
 * item对象
 */
data class ItemInfo(
        val type: String? = null,
        var data: JsonElement? = null
) : Serializable
