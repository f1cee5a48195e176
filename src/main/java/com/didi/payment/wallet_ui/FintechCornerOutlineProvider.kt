/*
 * Supplies a view outline whose four corner radii can differ, used by clipCorner to clip content.
 * getOutline picks the simplest shape. It uses a plain rectangle when no radius is positive and a
 * rounded rectangle when all four are equal and positive. Otherwise it uses a path that
 * createRoundedRectPath builds clockwise from the top-left corner. The radii are fixed at
 * construction, so changing them means installing a new provider.
 */
package com.didi.payment.wallet_ui

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

internal class FintechCornerOutlineProvider(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : ViewOutlineProvider() {

    /**
     * Each straight edge stops short by the next corner's radius, and a 90-degree arc turns that
     * corner. A non-positive radius gives a sharp corner. Example, 100x50 with topRight 10: the
     * line runs to (90,0), then the arc in box (80,0,100,20) sweeps from -90 to 0 and ends at
     * (100,10), where the right edge continues.
     */
    private fun createRoundedRectPath(width: Int, height: Int): Path {
        val path = Path()

        // 起点（左上角）
        if (topLeft > 0) {
            path.moveTo(topLeft, 0f)
        } else {
            path.moveTo(0f, 0f)
        }

        // 顶边
        if (topRight > 0) {
            path.lineTo(width - topRight, 0f)
            // 右上角弧线
            path.arcTo(
                RectF(width - topRight * 2, 0f, width.toFloat(), topRight * 2),
                -90f, 90f
            )
        } else {
            path.lineTo(width.toFloat(), 0f)
        }

        // 右边
        if (bottomRight > 0) {
            path.lineTo(width.toFloat(), height - bottomRight)
            // 右下角弧线
            path.arcTo(
                RectF(
                    width - bottomRight * 2, height - bottomRight * 2, width.toFloat(),
                    height.toFloat()
                ),
                0f, 90f
            )
        } else {
            path.lineTo(width.toFloat(), height.toFloat())
        }

        // 底边
        if (bottomLeft > 0) {
            path.lineTo(bottomLeft, height.toFloat())
            // 左下角弧线
            path.arcTo(
                RectF(0f, height - bottomLeft * 2, bottomLeft * 2, height.toFloat()),
                90f, 90f
            )
        } else {
            path.lineTo(0f, height.toFloat())
        }

        // 左边
        if (topLeft > 0) {
            // The top-left arc ends at (topLeft, 0), the same point the path started from.
            path.lineTo(0f, topLeft)
            // 左上角弧线
            path.arcTo(
                RectF(0f, 0f, topLeft * 2, topLeft * 2),
                180f, 90f
            )
        } else {
            path.lineTo(0f, 0f)
        }

        // Closing joins the last point back to the start so the outline is a filled shape.
        path.close()
        return path
    }

    /**
     * Called by the view whenever its outline is invalidated, with the view's current size.
     */
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height

        // Before layout the size is zero, so the outline is left unchanged rather than set to an
        // empty shape.
        if (width <= 0 || height <= 0) return

        // 检查是否是圆角矩形（所有角半径相等）
        val isUniformRadius =
            topLeft > 0 && topRight == topLeft && bottomLeft == topLeft && bottomRight == topLeft

        if (topLeft <= 0f && topRight <= 0f && bottomLeft <= 0f && bottomRight <= 0f) {
            // 无圆角，使用简单矩形
            outline.setRect(0, 0, width, height)
        } else if (isUniformRadius) {
            // 所有角半径相等，使用 setRoundRect
            outline.setRoundRect(0, 0, width, height, topLeft)
        } else {
            // 不同角半径，使用 Path
            val path = createRoundedRectPath(width, height)
            // The version check only selects which path setter the platform offers; both receive
            // the same path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // API 30+ 支持不规则路径
                outline.setPath(path)
            } else {
                // API 21-29 只支持凸形路径
                outline.setConvexPath(path)
            }
        }
    }
}
