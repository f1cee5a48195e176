/*
 * Returns a Boolean read from a feature toggle that is fetched lazily once by a fixed key; a null
 * toggle yields false.
 */
package com.didi.map.sdk.navtracker

import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.apollo.sdk.a_2

object ApolloUtil {

    private val toggle: IToggle? by lazy { a_2.f("global_map_nav_usage_ora_toggle") }

    fun isEnabled(): Boolean {
        return toggle?.a() ?: false
    }

}
