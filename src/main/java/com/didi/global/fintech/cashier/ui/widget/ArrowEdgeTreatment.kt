/*
 * Traces one shape edge: a straight run to the arrow base, a rise to the tip, a tip segment, a
 * return to the base and a straight run to the edge's end. Every offset is multiplied by
 * interpolation, so at 0 the arrow flattens into a straight edge.
 */
package com.didi.global.fintech.cashier.ui.widget

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

// Draws an arrow with a rounded tip centred on the edge
class ArrowEdgeTreatment(
    private val arrowWidth: Int,
    private val arrowHeight: Int,
    private val edgeDepth: Int
) : EdgeTreatment() {
    override fun getEdgePath(
        length: Float, center: Float, interpolation: Float, shapePath: ShapePath
    ) {
        val mEdgeMargin: Int = edgeDepth / 2
        // Negative, so the tip points out of the shape. Example: arrowHeight 16 and edgeDepth 2
        // give a margin of 1 and a tip height of −15.
        val mArrowHeight: Int = -(arrowHeight - mEdgeMargin)

        // arrowWidth / 2 is integer division, so an odd width loses half a pixel: 25 gives 12.
        shapePath.lineTo(center - arrowWidth / 2 * interpolation, 0f)
        shapePath.lineTo(
            center - mEdgeMargin * interpolation,
            mArrowHeight * interpolation
        )
        // Both end points and the control point lie at the tip height, spaced edgeDepth / 2 either
        // side of the centre.
        shapePath.quadToPoint(
            center,
            mArrowHeight * interpolation,
            center + mEdgeMargin * interpolation,
            mArrowHeight * interpolation
        )
        shapePath.lineTo(center + arrowWidth / 2 * interpolation, 0.0f)
        shapePath.lineTo(length, 0.0f)
    }
}
