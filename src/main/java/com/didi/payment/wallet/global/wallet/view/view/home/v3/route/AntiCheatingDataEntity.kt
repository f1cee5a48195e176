/*
 * Holds the nullable accessFlag field that Gson reads from the data object of the anti-cheating
 * response.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AntiCheatingDataEntity(
    @SerializedName("accessFlag") val accessFlag: Boolean?
) : Serializable
