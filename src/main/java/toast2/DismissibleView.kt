/*
 * Pairs an optional Android View with the onDismiss hook that implementers run on dismissal.
 */
package toast2

import android.view.View

interface DismissibleView {
    val view: View?
    fun onDismiss()
}
