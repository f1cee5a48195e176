/*
 * Sends analytics for marketing web views through OmegaSDKAdapter. Every public method names a
 * stage and passes scene, stage and optional details to track, which logs them all under one event
 * name.
 */
package com.didi.payment.wallet_ui.web.marketing

import com.didi.global.fintech.service.http.GsonProvider
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

internal object FntWebMarketingTracker {

    /**
     * Details are serialised to a JSON string with GsonProvider. Null or empty details become a
     * null params value, so plain stages such as clickClose send no payload.
     */
    private fun track(scene:String,stage: String, params: Map<String, Any?>? = null) {
        // linkedMapOf keeps scene, stage and params in that order in the event attributes.
        OmegaSDKAdapter.trackEvent("tech_fin_common_web_marketing", linkedMapOf(
            "scene" to scene,
            "stage" to stage,
            "params" to if (params.isNullOrEmpty()) null else GsonProvider.toJson(params)
        ))
    }

    fun bridgeClose(scene:String) {
        track(scene,"bridgeClose")
    }

    fun bridgeGetData(scene:String) {
        track(scene,"bridgeGetData")
    }

    fun bridgeReady(scene:String,costTime:Long) {
        track(scene,"bridgeReady", mapOf("costTime" to costTime))
    }

    fun bridgeShow(scene:String) {
        track(scene,"bridgeShow")
    }

    fun bridgeUpdateSize(scene:String,width:Int,height:Int) {
        // Example: width 300 and height 200 give params {"width":300,"height":200}.
        track(scene,"bridgeUpdateSize", mapOf(
            "width" to width,
            "height" to height
        ))
    }

    fun clickClose(scene:String) {
        track(scene,"clickClose")
    }

    fun dismissDialog(scene:String) {
        track(scene,"dismissDialog")
    }

    fun invokeJs(scene:String,costTime:Long) {
        track(scene,"invokeJs", mapOf("costTime" to costTime))
    }

    fun loadUrl(scene:String,url:String?,injectJs: Boolean) {
        track(scene,"loadUrl", mapOf(
            "url" to url,
            "injectJs" to injectJs
        ))
    }

    fun pageDestroy(scene:String) {
        track(scene,"pageDestroy")
    }

    fun preload(scene:String,url:String?) {
        track(scene,"preload", mapOf("url" to url))
    }

    fun preloadReady(scene:String,url:String?,costTime: Long,errUrl:String?,errCode:Int?,errDesc:String?) {
        // The nested error map is always included, so the map passed to track is never empty and
        // params is never null here.
        track(scene,"preloadReady", mapOf(
            "url" to url,
            "costTime" to costTime,
            "error" to mapOf(
                "errUrl" to errUrl,
                "errCode" to errCode,
                "errDesc" to errDesc,
            )))
    }

    fun showDialog(scene:String) {
        track(scene,"showDialog")
    }

    fun updateSize(scene:String,width:Int,height:Int) {
        track(scene,"updateSize", mapOf(
            "width" to width,
            "height" to height
        ))
    }

    /**
     * Same shape as preloadReady, including the nested error map, but logged under the urlReady
     * stage.
     */
    fun urlReady(scene:String,url:String?,costTime:Long,errUrl:String?,errCode:Int?,errDesc:String?) {
        track(scene,"urlReady", mapOf(
            "url" to url,
            "costTime" to costTime,
            "error" to mapOf(
                "errUrl" to errUrl,
                "errCode" to errCode,
                "errDesc" to errDesc,
            )
        ))
    }

    fun viewInit(scene:String) {
        track(scene,"viewInit")
    }

}
