/*
 * Holds the sizes, flags and colour that TipsPositioner reads to place a tip bubble and shape its
 * arrow, with lengths scaled through ScreenSize.toScaled. Only cornerSize, isLeftAligned,
 * arrowOffset and isAbove can be set from outside. Positioning writes a clamped arrowOffset back
 * here.
 */
package com.didi.global.fintech.cashier.ui.widget

import android.graphics.Color
import androidx.annotation.ColorInt
import app.screen.ScreenSize

class TipsBuilder{
    var cornerSize : Int = ScreenSize.toScaled(20)
    var screenMargin : Int=ScreenSize.toScaled(20)
        private set
    var arrowGap : Int = ScreenSize.toScaled(24)
        private set
    var edgeDepth :Int = ScreenSize.toScaled(16)
        private set
    var strokeWidth : Int = ScreenSize.toScaled(2)
        private set
    var arrowWidth : Int = ScreenSize.toScaled(8)
        private set
    var isLeftAligned : Boolean = false
    // Arrow position measured from the left edge of the tips view
    var arrowOffset  = 0
    var isAbove = false
    @ColorInt
    var fillColor = Color.parseColor("#F25B6167")
        private set
}
