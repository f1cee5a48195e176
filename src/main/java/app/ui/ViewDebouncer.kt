/*
 * Disables a view for a set time by switching it off and posting a delayed task on the view that
 * turns it back on. Two entry points fix the delay at 3000 ms and 1000 ms, and disableForDelay
 * takes any delay.
 */
package app.ui

import android.view.View

object ViewDebouncer {
    private var stateA = 1
    private var stateB = 0

    @JvmStatic
    fun disableBriefly(view: View) {
        stateB = (stateA + 117) % 128
        disableForDelay(view, 3000L.toLong())
    }

    @JvmStatic
    fun disableForDelay(view: View, delayMs: Long) {
        // A view that is already disabled is left alone, so repeated calls neither stack re-enable
        // tasks nor extend the delay.
        if (!view.isEnabled) {
            stateB = (stateA + 71) % 128
            return
        }
        view.isEnabled = false


        view.postDelayed({ reEnableView(view) }, delayMs)

        stateB = (stateA + 121) % 128
    }

    private fun reEnableView(view: View) {
        stateA = (stateB + 113) % 128
        // Opaque branch; stateB stays even, so the view is always re-enabled
        if (stateA % 2 == 0) {
            view.isEnabled = false
        } else {
            view.isEnabled = true
        }
        stateA = (stateB + 31) % 128
    }

    @JvmStatic
    fun disableBrieflyLong(view: View) {
        stateA = (stateB + 105) % 128
        disableForDelay(view, 1000L.toLong())
        stateA = (stateB + 101) % 128
        if (stateA % 2 == 0) {
            throw NullPointerException()
        }
    }

}
