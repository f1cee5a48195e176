/*
 * Shared handling of exposure holders: a holder that leaves the view is marked hidden, and an
 * edge holder is exposed again on retry only when it was hidden in between (or never reported),
 * so one stay in view gives one report.
 */
package com.didi.payment.wallet_ui.exposure

import java.util.Collections
import java.util.WeakHashMap

object ExposureUtils {

    /** Holders that left the view since they were last retried. */
    private val hidden: MutableSet<IExposure> = Collections.newSetFromMap(WeakHashMap())

    /** Holders whose exposure was reported through preEdgeRetryExposure. */
    private val retried: MutableSet<IExposure> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun hide(item: IExposure) {
        synchronized(this) {
            hidden.add(item)
        }
    }

    @JvmStatic
    fun preEdgeRetryExposure(item: IExposure) {
        val report = synchronized(this) {
            val again = hidden.remove(item) || retried.add(item)
            retried.add(item)
            again
        }
        if (report) {
            item.exposure()
        }
    }
}
