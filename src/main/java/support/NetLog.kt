/*
 * Log of the network state machine, under its own tag unless the caller names one.
 */
package support

import android.util.Log

object NetLog {
    private const val TAG = "NetworkStateMachine"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
