/*
 * Attach and detach map listeners, and report whether a change was seen.
 */
package com.didi.map.sdk.nav.car.driver

interface AnimStatusDetector {

    fun unregisterListeners()

    fun registerListeners()

    fun isChanged(): Boolean

}
