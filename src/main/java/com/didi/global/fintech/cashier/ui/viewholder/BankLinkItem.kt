/*
 * One link line under a Pix bank page (official terms and similar): the text shown and the url
 * it opens.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import java.io.Serializable

data class BankLinkItem(
    var text: String? = null,
    var url: String? = null
) : Serializable
