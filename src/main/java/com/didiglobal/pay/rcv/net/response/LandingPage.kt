/*
 * Describes a landing screen's content: a title, subtitle and icon, a card holder name with its
 * label and placeholder, a cpf value with its placeholder, a button label, a card image and a card
 * number. Gson reads each one from the JSON key of the same name.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All twelve fields are nullable and default to null, so Kotlin generates a no-argument
 * constructor. Any key the JSON omits stays null, and callers must check for null before display.
 */
data class LandingPage(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subTitle")
        val subTitle: String? = null,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("cardHolderNameTitle")
        val cardHolderNameTitle: String? = null,
        @SerializedName("cardHolderName")
        val cardHolderName: String? = null,
        @SerializedName("namePlaceholder")
        val namePlaceholder: String? = null,
        @SerializedName("verifyTypeName")
        val verifyTypeName: String? = null,
        @SerializedName("cpf")
        val cpf: String? = null,
        @SerializedName("cpfPlaceholder")
        val cpfPlaceholder: String? = null,
        @SerializedName("buttonName")
        val buttonName: String? = null,
        @SerializedName("cardImage")
        val cardImage: String? = null,
        @SerializedName("cardNumber")
        val cardNumber: String? = null
) : Serializable
