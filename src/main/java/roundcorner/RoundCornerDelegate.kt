/*
 * Gives a host view independently rounded corners. Radii come from XML attributes. For each size,
 * a rounded path and a touch region bounded by the padding are rebuilt. Drawing is clipped to that
 * path, and touch-downs outside the region are refused. The host must call loadAttributes at
 * construction and updateClipPath whenever its size changes. It must also route drawing through
 * drawClipped and touch events through handleTouchEvent.
 */
package roundcorner

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.didiglobal.driver.common.R

class RoundCornerDelegate(private val targetView: View) {

    private var topLeftRadius = 0f

    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private var bounds: RectF =  RectF()
    private val clipPath: Path = Path()
    private var clipRegion = Region()

    /**
     * rely on which event not dispatched to the real triggered listeners, instead according
     * to Clip Region to handle event by manual
     */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // E.g. at 200x100 with 10px padding, the region lies within (10,10)-(190,90) minus
                // the rounded corners, so a down at (5,50) returns false and the gesture is not
                // claimed.
                val contains = clipRegion.contains(event.x.toInt(), event.y.toInt())
                if (!contains) {
                    return false
                }

                // refresh child state
                targetView.refreshDrawableState()
            }
            MotionEvent.ACTION_CANCEL -> {
                targetView.isPressed = false
                // refresh child state
                targetView.refreshDrawableState()
            }
            MotionEvent.ACTION_UP -> {
                targetView.refreshDrawableState()
            }
        }
        // Every other action, including moves and downs inside the region, is reported as
        // consumed.
        return true
    }

    fun drawClipped(canvas: Canvas?, drawBlock: () -> Unit) {
        // Before the first updateClipPath the path is empty and drawing runs unclipped, the only
        // case in which a null canvas is not dereferenced.
        if (clipPath.isEmpty) {
            drawBlock()
        } else {
            canvas!!.save()
            canvas.clipPath(clipPath)
            drawBlock()
            canvas.restore()
        }
    }

    fun loadAttributes(attrs: AttributeSet?) {
        val a = targetView.context.obtainStyledAttributes(attrs, R.styleable.RoundCornerAttrs)
        topLeftRadius = a.getDimension(R.styleable.RoundCornerAttrs_rc_topLeft_radius, 0f)
        topRightRadius = a.getDimension(R.styleable.RoundCornerAttrs_rc_topRight_radius, 0f)
        bottomRightRadius = a.getDimension(R.styleable.RoundCornerAttrs_rc_bottomRight_radius, 0f)
        bottomLeftRadius = a.getDimension(R.styleable.RoundCornerAttrs_rc_bottomLeft_radius, 0f)
        a.recycle()
        // ViewGroups skip their own drawing by default; this turns it back on.
        if (targetView is ViewGroup) {
            targetView.setWillNotDraw(false)
        }
    }

    fun updateClipPath(width: Int, height: Int) {
        bounds[0f, 0f, width.toFloat()] = height.toFloat()
        clipPath.reset()
        // Radii go in as x/y pairs in clockwise order from the top-left corner: top-left,
        // top-right, bottom-right, bottom-left.
        clipPath.addRoundRect(
            bounds, floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            ), Path.Direction.CW
        )
        val rect = Rect()
        rect.left = targetView.getPaddingLeft()
        rect.top = targetView.paddingTop
        rect.right = width - targetView.getPaddingRight()
        rect.bottom = height - targetView.getPaddingBottom()
        val clip = Region(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom
        )
        // The touch region becomes the intersection of the rounded path with the padding
        // rectangle.
        clipRegion.setPath(clipPath, clip)
    }
}
