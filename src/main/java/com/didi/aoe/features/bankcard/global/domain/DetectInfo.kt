/*
 * Holds one detection: label, confidence and a box given by its min and max corners, with integer
 * width and height.
 */
package com.didi.aoe.features.bankcard.global.domain

import androidx.annotation.Keep

@Keep
data class DetectInfo @JvmOverloads constructor(
    var label: Float = 0.0f,
    var conf: Float = 0.0f,
    var xmin: Float = 0.0f,
    var ymin: Float = 0.0f,
    var xmax: Float = 0.0f,
    var ymax: Float = 0.0f
) {
    //bounding box width & height
    fun getWidth(): Int {
        // Each edge is truncated before subtracting, so xmin 1.9 and xmax 5.2 give 5 - 1 = 4.
        return xmax.toInt() - xmin.toInt()
    }

    fun getHeight(): Int {
        return ymax.toInt() - ymin.toInt()
    }

}
