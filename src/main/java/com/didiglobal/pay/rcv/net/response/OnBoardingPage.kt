/*
 * Holds an onboarding screen's strings: a title, subtitle, icon, three item lines and a button
 * label, each mapped by Gson from the same-named JSON key.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three items are separate fields rather than a list, so a fourth item needs a new property
 * and a new JSON key.
 */
data class OnBoardingPage(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subTitle")
        val subTitle: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("items1")
        val items1: String? = null,
        @SerializedName("items2")
        val items2: String? = null,
        @SerializedName("items3")
        val items3: String? = null,
        @SerializedName("buttonName")
        val buttonName: String? = null
) : Serializable
