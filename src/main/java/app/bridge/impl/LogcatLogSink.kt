/*
 * The LogSink behind LoggerProxy: writes each message to the device log, under the given tag or
 * under "LogSink", and a message with a level (a push message's type) with that level in front.
 */
package app.bridge.impl

import android.util.Log
import app.bridge.LogSink

class LogcatLogSink : LogSink {

    override fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    override fun logWithTag(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun logLevel(level: Int, msg: String) {
        Log.i(TAG, "[$level] $msg")
    }

    companion object {
        const val TAG = "LogSink"
    }
}
