/*
 * Contract for a web popup: showing, dismissing, loading, passing JS data and listening for show
 * and hide.
 */
package com.didi.payment.wallet_ui.web.popup

internal interface IFntWebPopup {

    fun show()

    fun dismiss()

    fun setJsData(jsData: String?)

    fun load(reload: Boolean = true)

    fun setOnWebPopupShowListener(listener: (IFntWebPopup) -> Unit)

    fun setOnWebPopupHideListener(listener: (IFntWebPopup, Int) -> Unit)

}
