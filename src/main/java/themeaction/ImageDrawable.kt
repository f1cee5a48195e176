/*
 * Shows the theme drawable as an ImageView's image.
 */
package themeaction

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageDrawable(private val view: ImageView, private val drawable: Drawable) : Base() {
    override fun apply() {
        view.setImageDrawable(drawable)
    }
}
