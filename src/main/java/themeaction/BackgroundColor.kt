/*
 * Paints the view's background with the theme color.
 */
package themeaction

import android.view.View

class BackgroundColor(private val view: View, private val color: Int) : Base() {
    override fun apply() {
        view.setBackgroundColor(color)
    }
}
