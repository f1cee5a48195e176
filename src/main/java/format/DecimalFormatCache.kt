/*
 * Keeps four per-thread DecimalFormat slots, each given an empty ThreadLocal at load, and reports
 * isEnabled as the constant false.
 */
package format

import java.text.DecimalFormat

object DecimalFormatCache {
    private val enabled = false
    private val formatHolders = arrayOfNulls<ThreadLocal<DecimalFormat>>(4)

    init {
        for (i in formatHolders.indices) {
            formatHolders[i] = ThreadLocal()
        }
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = enabled
}
