/*
 * Places a tip view next to a target view and gives it a bubble background whose arrow points at
 * the target. It reads TipsBuilder, clamps the arrow offset, chooses an x that keeps the bubble
 * between the screen margins, then chooses a y above or below the target and switches sides when
 * there is no room. tipsView must already have its width and height, because every step uses them.
 * The adjusted arrowOffset is stored back into the builder, so a later call starts from that
 * value.
 */
package com.didi.global.fintech.cashier.ui.widget

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import app.screen.ScreenSize

object TipsPositioner {
    fun layoutTips(
        tipsView: View,
        tipsBuilder:TipsBuilder,
        targetView: View,
        rootView: View) {
        val cornerSize = tipsBuilder.cornerSize
        val screenMargin = tipsBuilder.screenMargin
        val arrowGap = tipsBuilder.arrowGap
        val edgeDepth = tipsBuilder.edgeDepth
        val arrowWidth = tipsBuilder.arrowWidth
        // Copied into a local, so switching sides below never changes tipsBuilder.isAbove.
        var isAbove = tipsBuilder.isAbove
        val isLeftAligned = tipsBuilder.isLeftAligned
        val strokeWidth: Int = tipsBuilder.strokeWidth
        val fillColor = tipsBuilder.fillColor

        /////y
        val rootRect = IntArray(2)
        // Only the root's screen y is used, to make y relative to the root. x is worked out from
        // the target's screen x.
        rootView.getLocationOnScreen(rootRect)
        val mRootViewY = rootRect[1]
        val anchorRect = IntArray(2)
        targetView.getLocationOnScreen(anchorRect)
        val anchorViewX = anchorRect[0]
        val anchorViewY = anchorRect[1]
        val anchorViewCenterX =
            anchorViewX +
                    targetView.width / 2

        /////x dynamic adjust
        val arrowOffsetMin = cornerSize + arrowGap / 2
        // The arrow must stay a corner plus half its base away from either end, so it never lands
        // on a rounded corner. Example: cornerSize 20 and arrowGap 24 give a minimum of 32, and a
        // 200-wide tip gives a maximum of 168.
        val arrowOffsetMax = tipsView.width - arrowOffsetMin
        if (tipsBuilder.arrowOffset < arrowOffsetMin) {
            tipsBuilder.arrowOffset = arrowOffsetMin
        } else if (tipsBuilder.arrowOffset > arrowOffsetMax) {
            tipsBuilder.arrowOffset = arrowOffsetMax
        }
        // When left-aligned, arrowOffset counts from the tip's left edge, so x = centre − offset.
        // Otherwise it counts from the right edge, so the right edge sits at centre + offset.
        val leftAnchorX = anchorViewCenterX - tipsBuilder.arrowOffset
        val rightAnchorX =
            anchorViewCenterX + tipsBuilder.arrowOffset
        var x: Int
        // The usable horizontal span is from screenMargin to ScreenSize.shortSide − screenMargin.
        val maxX = ScreenSize.shortSide  - screenMargin
        if (isLeftAligned) {
            x = leftAnchorX
            val end = x + tipsView.width
            if (x < screenMargin || end > maxX) {
                // Overflow on the right only: slide left by the overflow and move the arrow right
                // by the same amount, so it still points at the anchor. If the offset passes its
                // maximum, it is pinned there and the tip is placed against the right margin.
                // Example: end 370 and maxX 340 move x 30 left and the offset from 32 to 62.
                if (x >= screenMargin && end > maxX) {
                    val adjust = end - maxX
                    tipsBuilder.arrowOffset += adjust
                    if (tipsBuilder.arrowOffset <= arrowOffsetMax) {
                        x -= adjust
                    } else {
                        tipsBuilder.arrowOffset = arrowOffsetMax
                        x = ScreenSize.shortSide - screenMargin - tipsView.width
                    }
                } else if (x < screenMargin && end <= maxX) {
                    // This mirrors the right case for the left margin: shift right and move the
                    // arrow left, pinning at the minimum and the left margin.
                    val adjust = screenMargin - x
                    tipsBuilder.arrowOffset -= adjust
                    if (tipsBuilder.arrowOffset >= arrowOffsetMin) {
                        x += adjust
                    } else {
                        tipsBuilder.arrowOffset = arrowOffsetMin
                        x = screenMargin
                    }
                } else {
                    // Overflow on both sides means the tip is wider than the span, so it is placed
                    // at x 0.
                    x = 0
                }
            }
        } else {
            // new x = rightAnchorX - tipsView.width
            x = rightAnchorX - tipsView.width
            // Here the offset is measured from the right edge, so each adjustment has the opposite
            // sign from the left-aligned branch.
            val end = x + tipsView.width
            if (x < screenMargin || end > maxX) {
                if (x >= screenMargin && end > maxX) {
                    val adjust = end - maxX
                    tipsBuilder.arrowOffset -= adjust
                    if (tipsBuilder.arrowOffset >= arrowOffsetMin) {
                        x -= adjust
                    } else {
                        tipsBuilder.arrowOffset = arrowOffsetMin
                        x = ScreenSize.shortSide - screenMargin - tipsView.width
                    }
                } else if (x < screenMargin && end <= maxX) {
                    val adjust = screenMargin - x
                    tipsBuilder.arrowOffset += adjust
                    if (tipsBuilder.arrowOffset <= arrowOffsetMax) {
                        x += adjust
                    } else {
                        tipsBuilder.arrowOffset = arrowOffsetMax
                        x = screenMargin
                    }
                } else {
                    x = 0
                }
            }
            // Turns the offset into a distance from the left edge, the form used by the shape code
            // below. Example: width 200 and offset 40 from the right give 160.
            tipsBuilder.arrowOffset = tipsView.width - tipsBuilder.arrowOffset
        }
        //build display position
        var y: Int
        val windowHeight = ScreenSize.longSide
        val anchorY = anchorViewY - mRootViewY
        // Above means the bubble's bottom, plus the arrow and edge depth, ends at the target's
        // top. If that would cross the top margin, the tip goes below the target.
        if (isAbove) {
            y = anchorY - arrowWidth - edgeDepth - tipsView.height
            if (y < screenMargin) {
                y = anchorY + targetView.height + arrowWidth + edgeDepth
                isAbove = false
            }
        } else {
            y = anchorY + targetView.height + arrowWidth + edgeDepth
            // The bubble's bottom is checked against the screen's long side minus the margin
            // before the tip switches to above.
            if (y + tipsView.height > windowHeight - screenMargin) {
                y = anchorY - arrowWidth - edgeDepth - tipsView.height
                isAbove = true
            }
        }

        // The arrow sits on the bottom edge when the tips are above the target, else on the top edge
        val edgeTreatment = OffsetEdgeTreatment(
            ArrowEdgeTreatment(arrowGap, edgeDepth, strokeWidth),
            (tipsView.width / 2.0f - tipsBuilder.arrowOffset) * if (isAbove) -1 else 1
        )
        // ArrowEdgeTreatment takes arrowGap as its width, edgeDepth as its height and strokeWidth
        // as its edgeDepth. The shift moves the arrow from the edge centre to arrowOffset, e.g.
        // (100 − 160) = −60 for width 200. Its sign is flipped on the bottom edge, because the
        // edges are traced clockwise and that edge runs right to left.
        val shapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerSize.toFloat()).let {
                if (isAbove) {
                    it.setBottomEdge(edgeTreatment)
                } else {
                    it.setTopEdge(edgeTreatment)
                }
            }.build()
        val drawable = MaterialShapeDrawable(shapeModel).apply {
            setTint(fillColor)
            paintStyle = Paint.Style.FILL
        }


            (rootView as? ViewGroup)?.clipChildren = false
            // With clipChildren off, the root lets its children draw outside their bounds, which
            // is where the outward arrow lies.
            tipsView.background = drawable

        // Setting x and y moves the view through its translation, without a new layout pass.
        tipsView.x = x.toFloat()
        tipsView.y = y.toFloat()

    }
}
