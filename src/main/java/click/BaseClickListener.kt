/*
 * Click listener of the call page's buttons: a click that follows the last handled one within
 * MIN_INTERVAL_MS is dropped, so a double tap does not act twice; the rest go to onClicked.
 */
package click

import android.os.SystemClock
import android.view.View

abstract class BaseClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        onClicked(v)
    }

    abstract fun onClicked(v: View)

    companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
