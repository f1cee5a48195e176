package com.didi.payment.wallet_ui.web.marketing

/**
 * Callbacks a marketing web view raises for a user close, page bridge events and dismissal.
 */
interface FntWebMarketingListener {


    fun onUserClose()

    fun onH5Close()

    fun onH5ShowDialog()

    fun onH5UpdateSize(width:Int,height:Int)

    fun onH5GetData()

    fun onH5Ready()

    fun onDismiss()

}
