/*
 * The data of the home card of type "messageSlipCard": the labels that the slip shows in turn.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

data class MessageSlipSection(
    val labels: List<MessageLabelEntry>? = null,
) : Serializable
