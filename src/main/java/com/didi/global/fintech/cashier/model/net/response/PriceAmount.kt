/*
 * An amount as the server formats it for display, such as "R$ 12,50"; symbol() and price() split
 * that text into the currency sign and the number, for screens that draw the number larger.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PriceAmount(@SerializedName("display") var display: String? = null) : Serializable {

    /** The text before the first digit, trimmed; empty when display is null. */
    fun symbol(): String {
        val text = display ?: return ""
        val i = text.indexOfFirst { it.isDigit() }
        return if (i < 0) text.trim() else text.substring(0, i).trim()
    }

    /** The text from the first digit on; empty when display is null or holds no digit. */
    fun price(): String {
        val text = display ?: return ""
        val i = text.indexOfFirst { it.isDigit() }
        return if (i < 0) "" else text.substring(i).trim()
    }
}
