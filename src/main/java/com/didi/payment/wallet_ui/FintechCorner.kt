/*
 * Extensions that round a view's corners by installing a per-corner outline provider with
 * clipping, or reset it. A null receiver returns null and does nothing.
 */
package com.didi.payment.wallet_ui

import android.view.View

fun View?.clipCorner(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomLeft: Float = 0f,
    bottomRight: Float = 0f,
): View? {
    this ?: return null
    // All four negative leaves the view as it is. Any other mix with a nonzero value takes the
    // clip branch, where the provider treats non-positive radii as square corners.
    return if (topLeft < 0 && topRight < 0 && bottomLeft < 0 && bottomRight < 0) {
        // do not change
        this
    } else if (topLeft == 0f && topRight == 0f && bottomLeft == 0f && bottomRight == 0f) {
        // remove corner
        this.removeCorner()
        this
    } else {
        // clip corner
        this.outlineProvider = FintechCornerOutlineProvider(topLeft, topRight, bottomLeft, bottomRight)
        this.clipToOutline = true
        this
    }
}

fun View?.removeCorner(): View? {
    this ?: return null
    // Clearing the provider removes the outline entirely, not just the rounding.
    this.outlineProvider = null
    this.clipToOutline = false
    return this
}
