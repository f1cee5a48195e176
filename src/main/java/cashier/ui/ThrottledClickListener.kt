/*
 * Forwards a click to onThrottledClick only when intervalMillis have passed since the last
 * forwarded click.
 */
package cashier.ui

import android.os.SystemClock
import android.view.View

abstract class ThrottledClickListener(
    private val intervalMillis: Long
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime >= intervalMillis) {
            onThrottledClick(v)
            // Set after the callback, so rejected clicks never extend the wait.
            lastClickTime = currentTime
        }
    }

    abstract fun onThrottledClick(v: View?)
}
