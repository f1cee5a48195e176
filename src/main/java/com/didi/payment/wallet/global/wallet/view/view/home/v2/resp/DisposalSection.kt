/*
 * The KYC restriction of the account: whether a pre-block applies (pages ask the user to verify
 * before going on), the id of the block, and the prompt shown for it: icon, title, text and the
 * confirm (verify) and cancel buttons with their links.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

data class DisposalSection(
    val hasPreBlock: Boolean = false,
    val blockId: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val confirmBtn: Button? = null,
    val cancelBtn: Button? = null
) : Serializable {

    data class Button(
        val label: String? = null,
        val link: String? = null
    ) : Serializable
}
