/*
 * One policy entry: the text to show and an optional link target.
 */
package com.didi.global.fintech.cashier.ui.viewholder

data class AcceptContent(
    var message: String? = null,
    var link: String? = null
)
