/*
 * Wallet config switches read through WalletApolloUtil; the URL path is reread on every call,
 * while the paste flag is cached.
 */
package com.didi.payment.base.utils

class WalletSwitchUtil {
    companion object {

        fun getFinBrWalletPreloadWebUrl():String?{
            return WalletApolloUtil.getParamByStatus("fin_preload_web_toggle", "url_path", "")
        }

        /**
         * Once this is non-null, it is returned without rereading config; setting it back to null
         * forces a reread.
         */
        var finBrWalletPasteSwitch:Boolean? = null
        fun getFinBrWalletPasteSwitch():Boolean{
            if (finBrWalletPasteSwitch==null){
                finBrWalletPasteSwitch =WalletApolloUtil.getStatus("fin_br_wallet_paste_switch")
            }
            return finBrWalletPasteSwitch ?: false
        }

    }
}
