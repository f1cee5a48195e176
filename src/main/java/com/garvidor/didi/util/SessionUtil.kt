/*
 * Returns the channel id from ChannelInfoProxy as a token only when isDebuggable2 is true;
 * otherwise getToken returns null.
 */
package com.garvidor.didi.util

import com.didichuxing.driver.sdk.DriverApplication
import app.facade.ChannelInfoProxy

class SessionUtil {
    companion object {
        @JvmStatic
        fun getToken(): String? {
            if (DriverApplication.getInstance().isDebuggable2()) {
                return ChannelInfoProxy.getInstance()?.channelId
            }
            return null;
        }
    }
}
