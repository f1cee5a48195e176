/*
 * Static entry points that look up the WebLongScreenShotService implementation through UrlRouter
 * on every call and pass the arguments on unchanged.
 */
package com.didi.payment.base.web

import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.jsbridge.JsCallback
import org.json.JSONObject
import router.UrlRouter

object WebScreenUtil {

    fun saveImage(activity: FragmentActivity?, param: JSONObject?, callback: JsCallback?) {
        val webSaveImage = UrlRouter.service(WebLongScreenShotService::class.java).get()
        // If no implementation is found, get() yields null and the call does nothing, so the
        // callback is never handed on.
        webSaveImage?.saveImage(activity, param, callback)
    }

    fun saveLongScreenShot(activity: FragmentActivity?, param: JSONObject?, callback: JsCallback?, fusionWebView: FusionWebView?) {
        val webLongScreenShot = UrlRouter.service(WebLongScreenShotService::class.java).get()
        webLongScreenShot?.saveLongScreenShot(activity, param, callback, fusionWebView)
    }
}
