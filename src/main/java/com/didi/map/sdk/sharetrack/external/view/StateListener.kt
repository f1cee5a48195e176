/*
 * Declares one callback receiving a Boolean isRegress flag and an Int expect value.
 */
package com.didi.map.sdk.sharetrack.external.view

interface StateListener {
    fun onStateChanged(isRegress: Boolean, expect: Int)
}
