/*
 * Hands the result of checking one exchange to TeemoWatcherService as a WatchData. The caller
 * clears its attribute map and list right after, so copies of them go into the WatchData.
 */
package com.didiglobal.teemo.track

import com.didiglobal.teemo.model.NetTrackData
import com.didiglobal.teemo.model.WatchData

object TrackManager {

    @JvmStatic
    fun track(code: Int, lamboInfo: String?, bffKeyPath: String?, url: String?, errNo: String?, errMsg: String?,
              response: String?, extraAttrs: Map<String?, Any?>, errorAttrs: List<NetTrackData>) {
        TeemoWatcherService.getInstance().watcher(WatchData(code, lamboInfo, bffKeyPath, url, errNo, errMsg, response,
            HashMap(extraAttrs), ArrayList(errorAttrs)))
    }
}
