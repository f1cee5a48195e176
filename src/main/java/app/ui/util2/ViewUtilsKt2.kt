/*
 * Null-tolerant View extensions: one switches between visible and gone, and the other installs a
 * click listener that runs its block only when ClickThrottle allows the click.
 */
package app.ui.util2

import android.view.View
import app.util.throttle.ClickThrottle

fun View?.setVisible(visible: Boolean) {
    if (this == null) {
        return
    }
    visibility = if (visible) {
        View.VISIBLE
    } else {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        View.GONE
    }
}

fun View?.setClickListenerSafe(block: View.() -> Unit) {
    if (this == null) {
        return
    }
    setOnClickListener {
        // Ignore clicks that the throttle rejects
        if (ClickThrottle.isRapidClick()) {
            return@setOnClickListener
        }
        block()
    }
}
