/*
 * Wraps android.util.Log under a fixed "3DSLog" tag, with an optional caller tag joined by a
 * hyphen; error and info messages are written, while debug calls emit nothing.
 */
package global.didi.pay.threeds.utils

import android.util.Log

object ThreeDSLog {

    private const val TAG = "3DSLog"

    // Debug output is suppressed; only the message is evaluated.
    @JvmStatic
    fun d(msg: Any) {
        msg.toString()
    }

    // Debug output is suppressed; only the message is evaluated.
    @JvmStatic
    fun d(tag : String, msg: Any) {
        msg.toString()
    }

    @JvmStatic
    fun e(msg: Any) {
        Log.e(TAG, "$msg")
    }

    @JvmStatic
    fun e(tag : String, msg: Any) {
        // For example, tag "Pay" logs under "3DSLog-Pay".
        Log.e("$TAG-$tag", "$msg")
    }

    @JvmStatic
    fun i(msg: Any) {
        Log.i(TAG, "$msg")
    }

    @JvmStatic
    fun i(tag : String, msg: Any) {
        Log.i("$TAG-$tag", "$msg")
    }


}
