/*
 * Tags a connection event map with the device's IP stack and reports it from an IO coroutine, so
 * the caller returns before the map is changed or sent.
 */
package com.didi.sdk.push

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun reportIpStack(map: MutableMap<String, Any>) {
    // Adds the device's IP stack type to the event map, then reports it.
    GlobalScope.launch(Dispatchers.IO) {
        val stackType = NetworkStackHelper.getInstance().ipStack
        // Codes 0 to 3 map to names, and any other code, such as 7, is reported as IPv4.
        val ipStackRet = when (stackType) {
            0 -> "None"
            1 -> "IPv4"
            2 -> "IPv6"
            3 -> "Dual"
            else -> "IPv4"
        }
        map["ip_stack"] = ipStackRet
        SocketConnEventTracker.getInstance().track(map)
    }
}
