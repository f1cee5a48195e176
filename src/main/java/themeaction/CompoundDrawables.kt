/*
 * Sets the theme's left, top, right and bottom drawables on a TextView (null leaves a side empty).
 */
package themeaction

import android.graphics.drawable.Drawable
import android.widget.TextView

class CompoundDrawables(
    private val view: TextView,
    private val left: Drawable?,
    private val top: Drawable?,
    private val right: Drawable?,
    private val bottom: Drawable?
) : Base() {
    override fun apply() {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }
}
