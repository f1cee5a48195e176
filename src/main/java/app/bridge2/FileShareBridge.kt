/*
 * Declares a common share window with callback hooks, and file helpers that write bytes to a file
 * (returning its path or null) or delete it.
 */
package app.bridge2

import android.app.Activity
import app.callback.ActionCallback

interface FileShareBridge {
    fun showCommonShareWindow(activity: Activity?, title: String?, content: String?, url: String?, imageUrl: String?, withoutImage: ActionCallback?, allSend: ActionCallback?, onPanelDismiss: ActionCallback?)

    fun byteToFile(data: ByteArray, fileName: String): String?

    fun deleteFile(path: String)
}
