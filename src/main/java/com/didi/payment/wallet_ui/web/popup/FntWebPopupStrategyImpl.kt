package com.didi.payment.wallet_ui.web.popup

import android.app.Activity
import telrerel.FntLogger

/**
 * Plain popups: every show builds a new popup around a new view, and nothing is kept, so there is
 * nothing to preload.
 */
internal object FntWebPopupStrategyImpl : IFntWebPopupStrategy {
    private const val tag = "FntWebPopupStrategyImpl"

    override fun preloadWebPopup(activity: Activity, url: String, webHeight: Int, viewStrategy: IFntWebPopupViewStrategy): Boolean {
        FntLogger.logInfo("$tag [preloadWebPopup] no cache, nothing preloaded for $url")
        return false
    }

    override fun newWebPopup(activity: Activity, url: String, webHeight: Int, viewStrategy: IFntWebPopupViewStrategy): IFntWebPopup {
        return FntWebPopup(activity, url, viewStrategy.getView(activity, url, webHeight))
    }
}
