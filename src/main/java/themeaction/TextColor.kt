/*
 * Sets the theme text color on a TextView.
 */
package themeaction

import android.widget.TextView

class TextColor(private val view: TextView, private val color: Int) : Base() {
    override fun apply() {
        view.setTextColor(color)
    }
}
