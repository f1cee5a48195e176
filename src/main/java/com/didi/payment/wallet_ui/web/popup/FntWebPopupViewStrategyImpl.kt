/*
 * Builds a new FntWebPopupView for every request, with the given height and URL and no caching.
 */
package com.didi.payment.wallet_ui.web.popup

import android.app.Activity

internal object FntWebPopupViewStrategyImpl : IFntWebPopupViewStrategy {
    override fun getView(activity: Activity, url: String, webHeight: Int): IFntWebPopupView {
        return FntWebPopupView(activity, viewHeight = webHeight).apply {
            setUrl(url)
        }
    }
}
