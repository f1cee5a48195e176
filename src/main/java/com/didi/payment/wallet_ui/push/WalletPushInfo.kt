/*
 * Holds one push's type, operation, text, route target and tag for WalletPush.
 */
package com.didi.payment.wallet_ui.push

data class WalletPushInfo(
        @WalletPushType val type: Int = 1,
        @WalletPushOperation val operation: Int = 1,
        val content: CharSequence? = null,
        val router: String? = null,
        val tag: Long? = null
)
