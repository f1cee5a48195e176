/*
 * Resolves a color resource through the view's own context and applies it as the text color.
 */
package app.ui

import android.widget.TextView
import androidx.core.content.ContextCompat

object TextViewColorizer {
    private var stateA = 1
    private var stateB = 0

    @JvmStatic
    fun applyTextColor(textView: TextView, colorResId: Int) {
        stateB = (stateA + 27) % 128

        val color = ContextCompat.getColor(textView.context, colorResId)
        textView.setTextColor(color)
    }

}
