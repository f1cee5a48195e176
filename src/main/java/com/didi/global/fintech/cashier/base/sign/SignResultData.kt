/*
 * Serializable signing result with a required type and optional channel, card and default fields;
 * the resign flag defaults to false.
 */
package com.didi.global.fintech.cashier.base.sign

import java.io.Serializable

data class SignResultData(
    val type : String,
    val channelId: Int? = null,
    val cardIndex : String? = null,
    val defaultFundingSource : String? = null,
    val defaultSignIndex : String? = null,
    val isReSignFlag : Boolean = false
) : Serializable
