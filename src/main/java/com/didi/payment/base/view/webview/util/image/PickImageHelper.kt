/*
 * The wallet's picker for a document file: execute() opens the system picker for an image or a
 * PDF and answers the callback once with one JSONObject. A picked file gives errorCode 104 with its
 * Base64 content: a PDF as fileBase64String; an image as imageBase64String with its type, re-encoded
 * as JPEG at the "quality" parameter (0-100, default 100). Nothing picked, or a file that can't be
 * read or decoded, gives errorCode 103 (the codes of the hybrid ImageHelper).
 */
package com.didi.payment.base.view.webview.util.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicInteger

class PickImageHelper(
    private val activity: FragmentActivity,
    private val params: JSONObject?,
    private val callback: (Array<out Any?>) -> Unit
) {

    fun execute() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        }
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "pick_image_helper_" + SEQ.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            val uri = result.data?.data
            val answer = if (result.resultCode == Activity.RESULT_OK && uri != null) read(uri) else failure()
            callback(arrayOf(answer))
        }
        launcher.launch(intent)
    }

    private fun read(uri: Uri): JSONObject {
        val bytes = try {
            activity.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (bytes == null || bytes.isEmpty()) {
            return failure()
        }
        if (isPdf(uri)) {
            return JSONObject().put("errorCode", 104)
                .put("type", "pdf")
                .put("fileBase64String", Base64.encodeToString(bytes, Base64.NO_WRAP))
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return failure()
        val out = ByteArrayOutputStream()
        val quality = (params?.optInt("quality", 100) ?: 100).coerceIn(0, 100)
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        bitmap.recycle()
        return JSONObject().put("errorCode", 104)
            .put("type", "jpeg")
            .put("imageBase64String", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP))
    }

    private fun isPdf(uri: Uri): Boolean {
        val mime = activity.contentResolver.getType(uri)
        return mime == "application/pdf"
            || (mime == null && uri.lastPathSegment?.endsWith(".pdf", ignoreCase = true) == true)
    }

    private fun failure(): JSONObject = JSONObject().put("errorCode", 103)

    private companion object {
        val SEQ = AtomicInteger()
    }
}
