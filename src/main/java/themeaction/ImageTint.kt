/*
 * Tints an ImageView's image with the theme color.
 */
package themeaction

import android.widget.ImageView

class ImageTint(private val view: ImageView, private val color: Int) : Base() {
    override fun apply() {
        view.setColorFilter(color)
    }
}
