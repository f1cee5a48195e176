/*
 * A native action a wallet web page asks for through a bridge module, looked up by alias in the
 * service table (WalletBrBridgeModule asks for "WalletCafGenerate", the CAF KYC capture): it runs
 * with the page's parameters and reports its end once through the callback.
 */
package com.didi.payment.base.hybird

import org.json.JSONObject

interface WalletBridgeInterface {
    fun bridgeFun(params: JSONObject?, callback: (WalletCafResult) -> Unit)
}
