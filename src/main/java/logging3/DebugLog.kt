/*
 * Writes any value to the Android info log under a fixed tag, but only while the log switch is
 * enabled.
 */
package logging3

import android.util.Log
import settings.LogSwitch

object DebugLog {
    @JvmStatic
    fun log(message: Any?) {
        if (LogSwitch.instance.isEnabled()) {
            Log.i(
                "flutter_image_compress",
                message?.toString() ?: "null"
            )
        }
    }
}
