/*
 * Declares one callback receiving a Boolean isVisibility flag.
 */
package com.didi.map.sdk.sharetrack.external.view

interface VisibilityListener {
    fun onVisibilityChanged(isVisibility: Boolean)
}
