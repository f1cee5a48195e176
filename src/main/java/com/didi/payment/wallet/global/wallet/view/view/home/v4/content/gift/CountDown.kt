/*
 * Holds a countdown label's colour, text and remaining time as parsed by Gson, and turns the
 * remaining time into a two-digit day count.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CountDown(
    @SerializedName("color") val color: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("timeRemaining") val timeRemaining: String? = null
) : Serializable {
    // Whole days left in timeRemaining (milliseconds) as two digits, only when more than one day is left
    fun getDays(): String? {
        if (!timeRemaining.isNullOrEmpty()) {
            try {
                val toLong = timeRemaining.toLong()
                // The check is strictly more than one day, so 86400000 gives null and 172800000
                // gives "02"; a non-numeric string throws and also ends in null.
                if (toLong > 1 * 24 * 60 * 60 * 1000) {
                    return "%02d".format(toLong / (24 * 60 * 60 * 1000))
                }
            } catch (e: Exception) {
            }
        }
        return null
    }
}
