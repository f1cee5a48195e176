/*
 * Static init hook for Java callers; its body does nothing.
 */
package com.didi.payment.wallet.global.wallet

class WalletDiffUI {
    companion object {
        @JvmStatic
        fun init() {

        }
    }
}
