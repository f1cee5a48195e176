/*
 * Writes non-empty messages and exception stack traces to one shared logger, which is created
 * lazily on first use.
 */
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.text.TextUtils
import android.util.Log
import com.didi.sdk.logging.LoggerFactory
import com.didi.sdk.logging.Logger

object LogHelper {

    /**
     * If creating the logger throws, the lazy value stays null and every later log call does
     * nothing.
     */
    private val loggerLazy = lazy {
        try {
            LoggerFactory.getLogger("DLS", "NewLoc")
        } catch (e: Throwable) {
            null
        }
    }

    private val logger: Logger?
        get() = loggerLazy.value

    fun logInfo(str: String?) {
        if (TextUtils.isEmpty(str)) {
            return
        } else {
            logger?.info(str)
        }
    }

    fun checkNotEmpty(str: String?) {
        TextUtils.isEmpty(str)
    }

    /**
     * The stack trace becomes text and goes through logInfo, so the same null-logger check
     * applies.
     */
    fun logException(throwable: Throwable) {
        LogHelper.logInfo("writeException ->${Log.getStackTraceString(throwable)}")
    }
}
