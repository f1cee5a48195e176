/*
 * Handles a click on a scanned Pix code under the pixcode alias. It sets a shared KYC resource id,
 * routes the scheme, then records a scan-page click.
 */
package com.didi.payment.wallet.global.wallet.delegate

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.commonsdk.utils.OmegaComParams
import com.didi.payment.wallet.global.wallet.view.view.home.v3.route.HomeScanHandler
import app.ui.pin.PinEntryListener
import router.UrlRouter
import serviceannotation.ServiceAlias

/**
 * 二维码扫描回传内容监听
 */
@ServiceAlias(alias = "pixcode")
class ScanClickDelegateImpl :
    PinEntryListener {
    override fun onEnterPinClick(scheme: String) {
        // Assigned before routing, so the value is in place when the route opens.
        OmegaComParams.KYC_RESOURCE_ID = "188"
        scheme.contains("?")
        UrlRouter.from(scheme).toIntent(
            ApplicationContextProvider.getContext()
        )
        HomeScanHandler.trackScanPageClick(1, true)
    }
}
