package com.didi.payment.wallet_ui.web.popup

import android.app.Activity
import telrerel.FntLogger

/**
 * Popups over a reusable view: preload gets the (cached) view for the url and starts loading the
 * page while nothing is shown, so a later show of the same url in the same activity finds it
 * loaded. The view strategy decides whether a kept view can be reused.
 */
internal class FntWebPopupStrategyCacheImpl : IFntWebPopupStrategy {
    private val tag = "FntWebPopupStrategyCacheImpl"

    override fun preloadWebPopup(activity: Activity, url: String, webHeight: Int, viewStrategy: IFntWebPopupViewStrategy): Boolean {
        return try {
            val view = viewStrategy.getView(activity, url, webHeight)
            view.load()
            FntLogger.logDebug("$tag [preloadWebPopup] view=$view")
            true
        } catch (e: Exception) {
            FntLogger.logException("$tag [preloadWebPopup] with error", e)
            false
        }
    }

    override fun newWebPopup(activity: Activity, url: String, webHeight: Int, viewStrategy: IFntWebPopupViewStrategy): IFntWebPopup {
        return FntWebPopup(activity, url, viewStrategy.getView(activity, url, webHeight))
    }
}
