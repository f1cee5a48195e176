/*
 * Decides whether the new navigation SDK path is used. Both the toggle's allow flag and the
 * experiment's "enable" parameter must be 1. The toggle lookup and its allow result are cached
 * lazily for the life of the process, while "enable" is re-read on every call.
 */
package com.didi.map.common.apollo

import com.didi.common.map.util.DLog
import com.didichuxing.apollo.sdk.ApolloClient

internal object NavReplaceApollo {

    private val isEnableNavReplaceAllow by lazy { navReplaceToggle?.allow() ?: false }

    private val navReplaceToggle by lazy { ApolloClient.getToggle("global_map_driver_nav_replace_v2") }

    @JvmStatic
    fun isEnabled(): Boolean {
        var useNewSdk = false
        try {
            if (isEnableNavReplaceAllow && navReplaceToggle?.getExperiment()?.getParam("enable",0) == 1) {
                useNewSdk = true
            }
            DLog.d("NavReplaceApollo", "global_map_driver_nav_replace_v2 enable:${useNewSdk}")
        } catch (e: Exception) {
            useNewSdk = false
            DLog.d("NavReplaceApollo", "global_map_driver_nav_replace_v2 error:${e}")

        }

        return useNewSdk
    }
}
