package com.didi.payment.wallet_ui.web.popup

import android.app.Activity

/**
 * How the web popup route opens a popup: preloadWebPopup gets the page loading ahead of time
 * (true when a view was prepared for a later show), newWebPopup makes the popup to show. The
 * content view comes from the given view strategy.
 */
internal interface IFntWebPopupStrategy {
    fun preloadWebPopup(activity: Activity, url: String, webHeight: Int, viewStrategy: IFntWebPopupViewStrategy): Boolean

    fun newWebPopup(activity: Activity, url: String, webHeight: Int, viewStrategy: IFntWebPopupViewStrategy): IFntWebPopup
}
