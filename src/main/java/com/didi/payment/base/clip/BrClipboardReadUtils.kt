/*
 * Reads the primary clipboard text on the main thread, retrying while the result is empty.
 * fetchClipboardWithRetry schedules readOnce through a shared main-looper Handler. readOnce skips
 * the read while the page is not started, and readClipboardTextSafe does the actual read, trimming
 * the first item's text and turning exceptions into null.
 */
package com.didi.payment.base.clip

import android.content.Context
import android.content.ClipboardManager
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle

object BrClipboardReadUtils {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun fetchClipboardWithRetry(
        context: Context,
        lifecycle: Lifecycle? = null,
        onResult: (String?) -> Unit
    ) {
        // Each delay is measured from the previous attempt, and only indices 1 to 3 are read after
        // incrementing. So attempts run about 0, 120, 420 and 1020 ms after the first post, at
        // most four reads.
        val delays = longArrayOf(0L, 120L, 300L, 600L)
        var attempt = 0

        fun step() {
            val value = readOnce(lifecycle, context)
            // Stops on the first non-empty value or after the fourth attempt, passing on whatever
            // that last read gave, null or empty included.
            if (!value.isNullOrEmpty() || attempt >= delays.lastIndex) {
                onResult(value)
            } else {
                attempt++
                mainHandler.postDelayed({ step() }, delays[attempt])
            }
        }

        // Even the first read is posted, so onResult always runs later on the main thread, never
        // inside this call.
        mainHandler.post { step() }
    }

    private fun readOnce(lifecycle: Lifecycle?, context: Context): String? {
        // A page below STARTED yields null, which the retry loop treats as empty and tries again.
        if (lifecycle != null && !isPageActive(lifecycle)) {
            return null
        }
        return readClipboardTextSafe(context)
    }

    private fun isPageActive(lifecycle: Lifecycle) =
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    @JvmStatic
    fun readClipboardTextSafe(context: Context?): String? =
        try {
            val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // Whitespace-only text trims to empty, which callers of the retry loop see the same as
            // no text.
            cm?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()?.trim()
        } catch (_: Exception) {
            null
        }

}
