/*
 * Rounds the corners of the view it serves: each corner's radius comes from the view's XML
 * attributes (rc_topLeft_radius, rc_topRight_radius, rc_bottomRight_radius, rc_bottomLeft_radius),
 * the clip path follows the view's size, the whole draw runs clipped to that path, and a touch
 * that starts outside the rounded shape is not handed on.
 */
package roundcorner

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class RoundCornerDelegate(private val view: View) {

    /** Radii in Path order: top-left, top-right, bottom-right, bottom-left, each as x and y. */
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val region = Region()

    fun loadAttributes(attrs: AttributeSet?) {
        val array = view.context.obtainStyledAttributes(attrs, R.styleable.RoundCornerAttrs)
        val topLeft = array.getDimension(R.styleable.RoundCornerAttrs_rc_topLeft_radius, 0f)
        val topRight = array.getDimension(R.styleable.RoundCornerAttrs_rc_topRight_radius, 0f)
        val bottomRight = array.getDimension(R.styleable.RoundCornerAttrs_rc_bottomRight_radius, 0f)
        val bottomLeft = array.getDimension(R.styleable.RoundCornerAttrs_rc_bottomLeft_radius, 0f)
        array.recycle()
        setRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    fun setRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        radii[0] = topLeft; radii[1] = topLeft
        radii[2] = topRight; radii[3] = topRight
        radii[4] = bottomRight; radii[5] = bottomRight
        radii[6] = bottomLeft; radii[7] = bottomLeft
        updateClipPath(view.width, view.height)
        view.invalidate()
    }

    fun updateClipPath(width: Int, height: Int) {
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        region.setPath(clipPath, Region(0, 0, width, height))
    }

    /** False for a press that starts outside the rounded shape; every other event passes. */
    fun handleTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            return region.contains(ev.x.toInt(), ev.y.toInt())
        }
        return true
    }

    /** Runs the draw with the canvas clipped to the rounded shape. */
    fun drawClipped(canvas: Canvas?, draw: () -> Unit) {
        if (canvas == null || clipPath.isEmpty) {
            draw()
            return
        }
        val save = canvas.save()
        canvas.clipPath(clipPath)
        draw()
        canvas.restoreToCount(save)
    }
}
