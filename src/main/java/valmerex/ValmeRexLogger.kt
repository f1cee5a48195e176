/*
 * Sends info and error messages to the Android log under one shared tag.
 */
package valmerex

import android.util.Log

object ValmeRexLogger {

    private val TAG = "ValmeRexLog"
    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

}
