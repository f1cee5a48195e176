/*
 * Calls the web content makes to close its container or hide the close button.
 */
package com.didi.payment.wallet_ui.web.popup

//弹层内容与容器的一些交互
internal interface IFntWebPopupCallback {
    fun closePopup(source: Int)

    fun hideCloseBtn()
}
