/*
 * Gson-mapped serializable holder pairing an optional countdown with an optional rich-text group;
 * both fields are nullable and default to null.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.base.view.PayRichInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Guidance(@SerializedName("countDown") val countDown: CountDown? = null,
                    @SerializedName("group") val group: PayRichInfo? = null): Serializable
