/*
 * The result of checking one HTTP exchange, as TrackManager.track receives it: the HTTP status,
 * lambo info, BFF key path, URL, errNo and errMsg of the reply, the reply text, the values kept as
 * extra attributes and the failed checks.
 */
package com.didiglobal.teemo.model

import java.io.Serializable

data class WatchData(
    var code: Int,
    var lamboInfo: String?,
    var bffKeyPath: String?,
    var url: String?,
    var errNo: String?,
    var errMsg: String?,
    var response: String?,
    var extraAttrs: Map<String?, Any?>?,
    var errorAttrs: List<NetTrackData>?
) : Serializable
