/*
 * Groups the home screen's cards with its menu entries, and Gson fills cardList from the JSON key
 * entryList.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardListInfo(
    @SerializedName("entryList") val cardList: List<CardInfo>? = null,
    val menuList: List<CardMenu>? = null
) : Serializable
