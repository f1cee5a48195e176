/*
 * Sends engine events through the analytics adapter, each carrying the TrackConfig labels that are
 * set next to the caller's attributes: plain events, results (success flag, error message and
 * code) and named errors.
 */
package app.track

import app.track.config.TrackConfig
import com.didi.crossplatform.track.model.EngineItem
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

class EventTracker(private val config: TrackConfig) {

    fun trackEvent(indicator: EngineItem.CommonIndicator, attrs: Map<String, Any>) {
        send(indicator.eventName, attrs)
    }

    fun trackResult(indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String, errorCode: Int, attrs: Map<String, Any>) {
        send(indicator.eventName, HashMap(attrs).also {
            it["success"] = if (success) 1 else 0
            it["error_msg"] = errorMsg
            it["error_code"] = errorCode
        })
    }

    fun trackError(eventName: String, errorCode: String, errorMsg: String, attrs: Map<String, Any>) {
        send(eventName, HashMap(attrs).also {
            it["error_code"] = errorCode
            it["error_msg"] = errorMsg
        })
    }

    private fun send(eventName: String, attrs: Map<String, Any>) {
        val all = HashMap<String, Any>(attrs)
        config.source?.let { all["source"] = it }
        config.version?.let { all["version"] = it }
        config.type?.let { all["type"] = it }
        config.subType?.let { all["sub_type"] = it }
        config.scene?.let { all["scene"] = it }
        OmegaSDKAdapter.trackEvent(eventName, all)
    }
}
