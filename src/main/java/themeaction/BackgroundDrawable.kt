/*
 * Sets the theme drawable as the view's background.
 */
package themeaction

import android.graphics.drawable.Drawable
import android.view.View

class BackgroundDrawable(private val view: View, private val drawable: Drawable) : Base() {
    override fun apply() {
        view.background = drawable
    }
}
