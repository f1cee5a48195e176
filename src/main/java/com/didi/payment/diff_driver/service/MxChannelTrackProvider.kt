/*
 * Registers a service whose channel attributes always hold a single fixed upload channel id entry.
 */
package com.didi.payment.diff_driver.service

import com.didi.drouter.annotation.Service
import track.AuthRequest

@Service(function = [AuthRequest::class], cache = 2)
class MxChannelTrackProvider : AuthRequest {
    override fun getChannelAttrs(): MutableMap<String, Any> {
        return hashMapOf(
            "omg_upload_channelId" to "mx_channel"
        )
    }
}
