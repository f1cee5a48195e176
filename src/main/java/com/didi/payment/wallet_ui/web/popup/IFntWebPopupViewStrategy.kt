package com.didi.payment.wallet_ui.web.popup

import android.app.Activity

/**
 * Gives the content view of a web popup for a url: a new one each time, or one kept and reused
 * (FntWebPopupViewStrategyCacheImpl).
 */
internal interface IFntWebPopupViewStrategy {
    fun getView(activity: Activity, url: String, webHeight: Int): IFntWebPopupView
}
