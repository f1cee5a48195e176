/*
 * Shows or hides a view (GONE when hidden, so it takes no room).
 */
package viewext

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
