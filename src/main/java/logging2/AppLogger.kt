/*
 * Writes to Android's Log only when the application given to setApplication is debuggable; before
 * that call, every method does nothing. Untagged messages use the tag CashierLog and tagged ones
 * use CashierLog-<tag>. The debug variants build their strings but write nothing.
 */
package logging2

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log

object AppLogger {
    private var application: Application? = null

    /**
     * Computed on every call rather than cached, so it always reads the flags of the application
     * set most recently.
     */
    private val isDebuggable: Boolean
        get() {
            val app = application ?: return false
            val applicationInfo: ApplicationInfo? = app.applicationInfo
            // A missing applicationInfo counts as not debuggable, so nothing is logged.
            return applicationInfo != null && (applicationInfo.flags and 2) != 0
        }

    fun setApplication(application: Application) {
        this.application = application
    }

    fun logInfo(msg: Any) {
        if (isDebuggable) {
            Log.i("CashierLog", msg.toString())
        }
    }

    fun logError(msg: Any) {
        if (isDebuggable) {
            Log.e("CashierLog", msg.toString())
        }
    }

    fun logDebug(msg: Any) {
        if (isDebuggable) {
            // 仅求值消息，不输出日志
            msg.toString()
        }
    }

    fun logInfo(tag: String, msg: Any) {
        if (isDebuggable) {
            Log.i("CashierLog-$tag", msg.toString())
        }
    }

    fun logError(tag: String, msg: Any) {
        if (isDebuggable) {
            Log.e("CashierLog-$tag", msg.toString())
        }
    }

    fun logDebug(tag: String, msg: Any) {
        if (isDebuggable) {
            // 仅求值标签和消息，不输出日志
            "CashierLog-$tag"
            msg.toString()
        }
    }
}
