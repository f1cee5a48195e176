/*
 * Only attaching and detaching map listeners, with no change query.
 */
package com.didi.map.sdk.nav.car.driver

interface MapAnimListenerBinder {

    fun unregisterListeners()

    fun registerListeners()

}
