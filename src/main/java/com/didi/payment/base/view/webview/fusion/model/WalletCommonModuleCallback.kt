/*
 * Where a native page waits for an answer from a web page of the wallet's common bridge: the boleto
 * detail page registers here for the coupon the coupon page hands back.
 */
package com.didi.payment.base.view.webview.fusion.model

import com.didi.payment.base.view.webview.callback.CsBillDetailCallback

object WalletCommonModuleCallback {
    @JvmStatic
    var csBillDetailCallback: CsBillDetailCallback? = null
}
