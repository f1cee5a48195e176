/*
 * Runs work on the main thread from any thread.
 */
package telrerel

import android.os.Handler
import android.os.Looper

object UiThreadUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
