/*
 * Draws a straight edge with a triangular bump of the given width and height at center, with a
 * quadratic-rounded tip. Interpolation scales the bump from flat (0) to full size (1).
 */
package com.didi.payment.wallet_ui.tips

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class TriangleCornerEdgeTreatment(
    private val width: Int,
    private val height: Int,
    private val corner: Int
) : EdgeTreatment() {
    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        s: ShapePath
    ) {
        val halfCorner = this.corner / 2
        // The tip sits at negative y, so the bump rises off the edge. The rounding takes half of
        // corner from the height, using integer division.
        val cornerY = -(this.height - halfCorner) * interpolation
        val halfWidth = (this.width / 2) * interpolation
        s.lineTo(center - halfWidth, 0f)
        val sideWidth = halfCorner * interpolation
        s.lineTo(center - sideWidth, cornerY)
        s.quadToPoint(center, -this.height * interpolation, center + sideWidth, cornerY)
        s.lineTo(center + halfWidth, 0f)
        s.lineTo(length, 0f)
    }
}
