/*
 * Error log of the membership sign-in module, written to Android's log under the tag Membership.
 */
package op

import android.util.Log

object Logger {
    @JvmStatic
    fun e(msg: String) {
        Log.e("Membership", msg)
    }
}
