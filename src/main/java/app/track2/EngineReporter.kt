/*
 * Builds event trackers and reports engine indicators through them. createTrackItem fixes source
 * and version and sets only the non-empty labels. The report methods attach an o_xenv entry read
 * from DownloadMgr to every event, and do nothing when the tracker is null.
 */
package app.track2

import android.text.TextUtils
import app.track.EventTracker
import app.track.config.TrackConfig
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr

object EngineReporter {

    fun createTrackItem(type: String? = null, subType: String? = null, scene: String? = null): EventTracker {
        return EventTracker(TrackConfig().apply {
            source = "Offline"
            version = "1.5.2.1-global-beta01"
            // Null or empty labels leave the TrackConfig's own values untouched.
            if (!TextUtils.isEmpty(type)) {
                this.type = type
            }
            if (!TextUtils.isEmpty(subType)) {
                this.subType = subType
            }
            if (!TextUtils.isEmpty(scene)) {
                this.scene = scene
            }
        })
    }

    fun buildBaseParams(pkgType: String?): HashMap<String, Any> {
        return HashMap<String, Any>().also {
            // The key is added only for a non-empty pkgType, so the map may hold just o_xenv.
            if (!TextUtils.isEmpty(pkgType)) {
                it["o_pkgtype"] = pkgType!!
            }
            it["o_xenv"] = DownloadMgr.getPkgConfig().xenv
        }
    }

    fun reportError(tracker: EventTracker?, eventName: EngineItem.CommonIndicator, success: Boolean, errorMsg: String = "", errorCode: Int = 0) {
        tracker?.trackResult(eventName, success, errorMsg, errorCode, HashMap<String, Any>().also {
            it["o_xenv"] = DownloadMgr.getPkgConfig().xenv
        })
    }

    fun reportEvent(tracker: EventTracker?, eventName: EngineItem.CommonIndicator) {
        tracker?.trackEvent(eventName, HashMap<String, Any>().also {
            it["o_xenv"] = DownloadMgr.getPkgConfig().xenv
        })
    }
}
