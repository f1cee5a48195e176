/*
 * Click listener of the call float window: a click that follows the last handled one within
 * MIN_INTERVAL_MS is dropped, so a double tap opens the call page once; the rest go to onViewClick.
 */
package clicklistener

import android.os.SystemClock
import android.view.View

abstract class ViewClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        onViewClick(v)
    }

    abstract fun onViewClick(v: View)

    companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
