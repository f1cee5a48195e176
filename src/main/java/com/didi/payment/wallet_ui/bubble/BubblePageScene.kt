/*
 * String keys for page scenes and bubble tags; a bubbleTag groups tips so BubbleFrameLayout
 * scrolls them together.
 */
package com.didi.payment.wallet_ui.bubble

object BubblePageScene {
    const val WALLET_HOME_V2 = "wallet-home-v2"

    const val WALLET_HOME_V3 = "wallet-home-v3"

    const val WALLET_HOME_V4 = "wallet-home-v4"

    class BubbleTag {
        companion object{
            const val HOME_V3_PAY = "home_v3_pay"

            const val HOME_V4_PAY = "home_v4_pay"

            const val HOME_V2_MX_TOP_ASSETS = "home_v2_mx_assets"
        }
    }
}
