/*
 * A tooltip bubble that lays out a horizontal row: an optional icon, up to two lines of white text
 * and an optional close icon. Behind the row it fills a rounded rectangle joined to a triangular
 * arrow. arrowSide picks the edge that carries the arrow, and arrowGravity places the arrow along
 * that edge, mirrored in right-to-left layouts. The outline is rebuilt into path whenever the size
 * or the arrow settings change, and dispatchDraw paints it before the children. The padding
 * overrides keep the caller's values and add room on the arrow side, so content stays clear of the
 * arrow.
 */
package com.didiglobal.ui.tips

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didiglobal.ui.R
import com.didiglobal.ui.dpToPx
import com.didiglobal.ui.text.GlobalTextView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class GlobalTipsView(context: Context) : LinearLayout(context) {
    internal companion object

    /**
     * Fill paint for the bubble; init sets its color and alpha, and setBgColor replaces the color.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Bubble geometry in pixels, converted from dp once in init.
     */
    private val cornerRadius: Float
    private val arrowWidth: Float
    private val arrowHeight: Float
    private val edgeInset: Float
    /**
     * Single outline reused by every draw; updateArrowPath resets and refills it.
     */
    private val path = Path()

    /**
     * Padding as callers requested it, kept without the arrow allowance so it can be reapplied
     * when the arrow moves to another side.
     */
    private var paddingStart: Int
    private var paddingTop: Int
    private var paddingEnd: Int
    private var paddingBottom: Int

    /**
     * Gravity constants: arrowSide picks the edge (TOP, BOTTOM, START, or anything else treated as
     * END), and arrowGravity picks the position along a TOP or BOTTOM edge.
     */
    private var arrowSide = Gravity.TOP
    private var arrowGravity = Gravity.START

    private val iconView: ImageView
    private val textView: GlobalTextView
    private val closeIconView: ImageView

    init {
        orientation = HORIZONTAL
        cornerRadius = context.dpToPx(18)
        arrowWidth = context.dpToPx(12)
        arrowHeight = context.dpToPx(8)
        edgeInset = context.dpToPx(18)

        // h is the horizontal padding and v the text's vertical margins; vertical padding stays
        // zero, so the children's margins set the bubble's height.
        val h = dpToPx(16f).toInt()
        val v = dpToPx(12f).toInt()
        paddingStart = h
        paddingEnd = h
        paddingTop = 0
        paddingBottom = 0
        // With the default TOP arrow, this sets a top padding of arrowHeight rounded to the
        // nearest pixel.
        applyPadding()

        paint.color = ContextCompat.getColor(context, R.color.driver_color_common_bold_black)
        paint.alpha = 0xE5

        iconView = ImageView(context)
        iconView.scaleType = ImageView.ScaleType.FIT_CENTER
        iconView.visibility = View.GONE
        // The icons are pinned by fixed top margins, so they do not move when the text wraps to a
        // second line.
        val params = LayoutParams(dpToPx(14f).toInt(), dpToPx(14f).toInt())
        params.topMargin = dpToPx(15f).toInt()
        params.marginEnd = dpToPx(8f).toInt()
        addView(iconView, params)

        textView = GlobalTextView(context)
        textView.minWidth = dpToPx(88f).toInt()
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        textView.maxLines = 2
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setTextColor(Color.WHITE)
        // Zero width with weight 1 gives the text all width left over by the icons, so the 280dp
        // cap shrinks the text instead of pushing the close icon out.
        val textViewLayoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        textViewLayoutParams.topMargin = v
        textViewLayoutParams.bottomMargin = v
        textViewLayoutParams.weight = 1f
        addView(textView, textViewLayoutParams)

        closeIconView = ImageView(context)
        closeIconView.scaleType = ImageView.ScaleType.FIT_CENTER
        closeIconView.setColorFilter(Color.WHITE)
        closeIconView.visibility = View.GONE
        closeIconView.setImageResource(R.drawable.icon_global_tips_close)
        val p = LayoutParams(dpToPx(12f).toInt(), dpToPx(12f).toInt())
        p.topMargin = dpToPx(16f).toInt()
        p.marginStart = dpToPx(8f).toInt()
        addView(closeIconView, p)
    }

    /**
     * Int-dp overload that multiplies by display density; for example, 18dp at density 2 gives
     * 36px.
     */
    private fun Context.dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    private fun updateArrowPath(w: Int, h: Int) {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        path.reset()
        // The corner radius is capped at half the height so the rounded rect stays valid on short
        // bubbles; for example, a 36px radius on a 50px bubble becomes 25.
        val ri = min(cornerRadius, h * 0.5f)
        // r is the minimum distance from the edge to the arrow base at START or END position, so
        // the arrow stays off the rounded corner.
        val r = max(edgeInset, ri)
        val arrowPath = Path()
        when (arrowSide) {
            Gravity.TOP -> { // arrowSide is TOP
                val y0 = arrowHeight
                // In RTL, START means the right edge, so the START and END offsets swap. Example:
                // w 300, r 36, arrowWidth 24 gives LTR START 36, END 240 and CENTER 138.
                val arrowX = if (isRtl) {
                    when (arrowGravity) {
                        Gravity.START -> w - r - arrowWidth
                        Gravity.CENTER -> w * 0.5f - arrowWidth * 0.5f
                        else -> r
                    }
                } else { // non rtl
                    when (arrowGravity) {
                        Gravity.START -> r
                        Gravity.CENTER -> w * 0.5f - arrowWidth * 0.5f
                        else -> w - r - arrowWidth
                    }
                }
                // tooltip rect
                path.addRoundRect(0f, y0 - 1, w.toFloat(), h.toFloat(), ri, ri, Path.Direction.CW)
                // arrow path
                arrowPath.moveTo(arrowX, y0)
                arrowPath.lineTo(arrowX + arrowWidth, y0)
                // The apex sits on the top edge, centered over the base.
                arrowPath.lineTo(arrowX + arrowWidth * 0.5f, 0f)
                arrowPath.close()
                // The rect begins one pixel past the arrow base, so the two shapes overlap and the
                // union shows no seam.
                path.op(arrowPath, Path.Op.UNION)
            }
            Gravity.BOTTOM -> { // arrowSide is BOTTOM
                val y0 = h - arrowHeight
                val arrowX = if (isRtl) {
                    when (arrowGravity) {
                        Gravity.START -> w - r - arrowWidth
                        Gravity.CENTER -> w * 0.5f - arrowWidth * 0.5f
                        else -> r
                    }
                } else { // non rtl
                    when (arrowGravity) {
                        Gravity.START -> r
                        Gravity.CENTER -> w * 0.5f - arrowWidth * 0.5f
                        else -> w - r - arrowWidth
                    }
                }
                // tooltip rect
                path.addRoundRect(0f, 0f, w.toFloat(), y0 + 1, ri, ri, Path.Direction.CW)
                // arrow path
                arrowPath.moveTo(arrowX, y0)
                arrowPath.lineTo(arrowX + arrowWidth, y0)
                // The apex sits on the bottom edge; the rect above ends one pixel below y0 for the
                // same seamless union.
                arrowPath.lineTo(arrowX + arrowWidth * 0.5f, h.toFloat())
                arrowPath.close()
                path.op(arrowPath, Path.Op.UNION)
            }
            else -> { // arrowSide is START or END
                // If the straight part of the side, h - 2*ri, is shorter than the arrow base, the
                // base reaches into the corner arcs. deltaHR is how far the arc curves inward at
                // the base's end, and the rect is stretched by it to still meet the arrow.
                // Example: ri 25, h 50, arrowWidth 24 gives a = 12 and deltaHR = 25 - sqrt(481) ≈
                // 3.07.
                val deltaHR =
                    if (h - 2 * ri < arrowWidth) { // straight side shorter than the arrow base
                        val a = arrowWidth * 0.5f - (h - 2 * ri) * 0.5f
                        ri - sqrt(ri * ri - a * a)
                    } else 0f

                if (arrowSide == Gravity.START) {
                    // The arrow base is centered vertically: y0 = (h - arrowWidth) / 2.
                    val y0 = (h - arrowWidth) * 0.5f
                    if (isRtl) {
                        // tooltip rect
                        val x0 = w - arrowHeight
                        // START in RTL is the right edge: the rect ends 1 + deltaHR past x0, and
                        // the arrow points right from x0 to w.
                        path.addRoundRect(0f, 0f, 1 + x0 + deltaHR, h.toFloat(), ri, ri, Path.Direction.CW)
                        // arrow path
                        arrowPath.moveTo(x0, y0)
                        arrowPath.lineTo(x0, y0 + arrowWidth)
                        arrowPath.lineTo(w.toFloat(), y0 + arrowWidth * 0.5f)
                    } else {
                        // tooltip rect
                        val x0 = arrowHeight - 1 - deltaHR
                        // START in LTR: the rect starts 1 + deltaHR left of the base at
                        // arrowHeight, and the apex touches x = 0.
                        path.addRoundRect(x0, 0f, w.toFloat(), h.toFloat(), ri, ri, Path.Direction.CW)
                        // arrow path
                        arrowPath.moveTo(arrowHeight.toFloat(), y0)
                        arrowPath.lineTo(arrowHeight.toFloat(), y0 + arrowWidth)
                        arrowPath.lineTo(0f, y0 + arrowWidth * 0.5f)
                    }
                    arrowPath.close()
                    path.op(arrowPath, Path.Op.UNION)
                } else { // arrowSide is END
                    val y0 = (h - arrowWidth) * 0.5f
                    if (isRtl) {
                        // tooltip rect
                        val x0 = arrowHeight - 1 - deltaHR
                        // END in RTL is the left edge, mirroring START in LTR.
                        path.addRoundRect(x0, 0f, w.toFloat(), h.toFloat(), ri, ri, Path.Direction.CW)
                        // arrow path
                        arrowPath.moveTo(arrowHeight.toFloat(), y0)
                        arrowPath.lineTo(arrowHeight.toFloat(), y0 + arrowWidth)
                        arrowPath.lineTo(0f, y0 + arrowWidth * 0.5f)
                    } else {
                        // tooltip rect
                        val x0 = w - arrowHeight
                        // END in LTR is the right edge, mirroring START in RTL.
                        path.addRoundRect(0f, 0f, 1 + x0 + deltaHR, h.toFloat(), ri, ri, Path.Direction.CW)
                        // arrow path
                        arrowPath.moveTo(x0, y0)
                        arrowPath.lineTo(x0, y0 + arrowWidth)
                        arrowPath.lineTo(w.toFloat(), y0 + arrowWidth * 0.5f)
                    }
                    arrowPath.close()
                    path.op(arrowPath, Path.Op.UNION)
                }
            }
        }
    }

    private fun applyPadding() {
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    /**
     * The bubble is drawn before super, so the children appear on top of it. A view group without
     * a background skips onDraw, and drawing here avoids depending on it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's width spec with AT_MOST 280dp, so the bubble wraps its content up
        // to that width whatever the parent offers; the height spec passes through unchanged.
        val maxWidth = context.dpToPx(280).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
            heightMeasureSpec
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outline depends on the size, so it is rebuilt each time layout changes it.
        updateArrowPath(w, h)
    }

    internal fun setArrowGravity(arrowSide: Int, arrowGravity: Int) {
        // When only the position changes, the padding stays and the path is rebuilt. A side change
        // also reapplies the stored padding, moving the arrow allowance to the new edge. Before
        // the first layout, width and height are zero, and onSizeChanged rebuilds the path once
        // the real size is known.
        if (this.arrowSide == arrowSide && this.arrowGravity == arrowGravity) {
            return
        }
        if (this.arrowSide == arrowSide) {
            this.arrowGravity = arrowGravity
            updateArrowPath(width, height)
            requestLayout()
        } else {
            this.arrowSide = arrowSide
            this.arrowGravity = arrowGravity
            updateArrowPath(width, height)
            applyPadding()
        }
    }

    internal fun setBgColor(color: Int) {
        // color is a resource id resolved through ContextCompat; nothing is invalidated here, so
        // the new color shows on the next draw.
        paint.color = ContextCompat.getColor(context, color)
    }

    /**
     * Stores left and right as start and end, then adds the arrow allowance, rounded to the
     * nearest pixel, on the arrow side: arrowHeight for TOP or BOTTOM, arrowWidth otherwise.
     * Example: top 10 with a 16px arrowHeight gives 26.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingStart = left
        paddingTop = top
        paddingEnd = right
        paddingBottom = bottom

        when (arrowSide) {
            Gravity.TOP -> super.setPadding(left, (top + arrowHeight + 0.5f).toInt(), right, bottom)
            Gravity.BOTTOM -> super.setPadding(
                left,
                top,
                right,
                (bottom + arrowHeight + 0.5f).toInt()
            )
            Gravity.START -> super.setPadding(
                (left + arrowWidth + 0.5f).toInt(),
                top,
                right,
                bottom
            )
            else -> super.setPadding(left, top, (right + arrowWidth + 0.5f).toInt(), bottom)
        }
    }

    /**
     * Same rule for relative padding; applyPadding goes through here with the stored values.
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        paddingStart = start
        paddingTop = top
        paddingEnd = end
        paddingBottom = bottom

        when (arrowSide) {
            Gravity.TOP -> super.setPaddingRelative(
                start,
                (top + arrowHeight + 0.5f).toInt(),
                end,
                bottom
            )
            Gravity.BOTTOM -> super.setPaddingRelative(
                start,
                top,
                end,
                (bottom + arrowHeight + 0.5f).toInt()
            )
            Gravity.START -> super.setPaddingRelative(
                (start + arrowWidth + 0.5f).toInt(),
                top,
                end,
                bottom
            )
            else -> super.setPaddingRelative(start, top, (end + arrowWidth + 0.5f).toInt(), bottom)
        }
    }

    internal fun setText(text: String?) {
        // Sets the message text; a null value clears it.
        textView.text = text
    }
}
