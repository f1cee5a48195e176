/*
 * Handles a click on a scanned Pix receive code under the pixreceivecode alias. It routes the
 * scheme using the application context, then records a scan-page click.
 */
package com.didi.payment.wallet.global.wallet.delegate

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeScanHandler
import app.ui.pin.PinEntryListener
import router.UrlRouter
import serviceannotation.ServiceAlias

/**
 * 二维码扫描回传内容监听
 */
@ServiceAlias(alias = "pixreceivecode")
class PixReceiveScanClickDelegateImpl : PinEntryListener {
    override fun onEnterPinClick(scheme: String) {
        UrlRouter.from(scheme).toIntent(ApplicationContextProvider.getContext())
        // Passes 2, where the pixcode delegate passes 1.
        HomeScanHandler.trackScanPageClick(2, true)
    }
}
