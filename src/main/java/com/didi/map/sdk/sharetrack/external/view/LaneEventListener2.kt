/*
 * Callback interface for lane guidance updates, carrying lane images, arrow bitmaps and distance
 * texts, and for a risk hint with its distance.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.graphics.Bitmap

interface LaneEventListener2 {
    fun onLaneEvent(
        laneImage: Bitmap?,
        laneType: Int,
        arrowImages: Array<Bitmap?>?,
        distanceDescriptor: String?,
        distanceText: String?,
        distanceText2: String?,
        laneArrow: Int
    )

    fun onRiskHintEvent(hint: Boolean, distance: Long)
}
