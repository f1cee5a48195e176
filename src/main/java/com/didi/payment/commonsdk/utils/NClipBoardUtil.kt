/*
 * Reads, writes and clears the system clipboard's primary text. Reading takes the first item's
 * text (null when there is none or the read fails); writing replaces the primary clip with one
 * plain-text item; clearing removes the primary clip.
 */
package com.didi.payment.commonsdk.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

object NClipBoardUtil {

    private fun manager(context: Context?): ClipboardManager? =
        context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    @JvmStatic
    fun getClipboardText(context: Context?): String? =
        try {
            manager(context)?.primaryClip?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)?.coerceToText(context)?.toString()
        } catch (_: Exception) {
            null
        }

    @JvmStatic
    fun setClipboard(context: Context?, text: String) {
        manager(context)?.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    @JvmStatic
    fun clearClipboard(context: Context?) {
        val cm = manager(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cm.clearPrimaryClip()
        } else {
            cm.setPrimaryClip(ClipData.newPlainText(null, ""))
        }
    }
}
