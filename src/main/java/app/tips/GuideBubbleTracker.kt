/*
 * Posts guide bubble analytics events to OmegaSDKAdapter. Both methods send a single tip_tag
 * parameter and differ only in the event name: one is for the close button, the other for display.
 */
package app.tips

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import java.util.HashMap

/**
 * 引导气泡埋点
 */
object GuideBubbleTracker {
    /**
     * 关闭按钮
     */
    fun trackCloseClick(tipsTag: String) {
        val paramsMap: MutableMap<String, Any> = HashMap        <String, Any>()
        paramsMap["tip_tag"] = tipsTag
        OmegaSDKAdapter.trackEvent("fleetapp_guidebubble_close_click", paramsMap)
    }


    /**
     * 埋点-展示
     */
    fun trackShow(tipsTag: String) {
        val paramsMap: MutableMap<String, Any> = HashMap        <String, Any>()
        paramsMap["tip_tag"] = tipsTag
        OmegaSDKAdapter.trackEvent("fleetapp_guidebubble_show", paramsMap)
    }
}
