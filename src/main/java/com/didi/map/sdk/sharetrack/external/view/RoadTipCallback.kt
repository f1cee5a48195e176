/*
 * A map tip view the navigation view drives (the traffic bar): night mode, show and hide.
 */
package com.didi.map.sdk.sharetrack.external.view

interface RoadTipCallback {
    fun setNightMode(night: Boolean)

    fun show()

    fun hide()
}
