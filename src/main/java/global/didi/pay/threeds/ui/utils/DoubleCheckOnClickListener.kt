/*
 * Click listener that ignores taps arriving within waitTime milliseconds of the last accepted tap.
 */
package global.didi.pay.threeds.ui.utils

import android.view.View

abstract class DoubleCheckOnClickListener(private val waitTime: Long = 1000) : View.OnClickListener {
    private var lastClickTimestamp = 0L
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The timestamp starts at zero, so the first tap always passes and only accepted taps
        // restart the window.
        if (currentTime - lastClickTimestamp >= waitTime) {
            doClick(v)
            lastClickTimestamp = currentTime
        }
    }
    abstract fun doClick(v: View?)
}
