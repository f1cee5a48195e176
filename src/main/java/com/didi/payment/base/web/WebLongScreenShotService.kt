/*
 * Contract for saving an image, or a long screenshot of a FusionWebView, given the host activity,
 * JSON parameters and a JS bridge callback.
 */
package com.didi.payment.base.web

import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.jsbridge.JsCallback
import org.json.JSONObject

interface WebLongScreenShotService {
    fun saveImage(activity: FragmentActivity?, param: JSONObject?, callback: JsCallback?)

    fun saveLongScreenShot(activity: FragmentActivity?, param: JSONObject?, callback: JsCallback?, fusionWebView: FusionWebView?)

}
