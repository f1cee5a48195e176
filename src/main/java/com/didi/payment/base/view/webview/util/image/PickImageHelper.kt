/*
 * Lets the user pick a document (a picture or a PDF) for a page and hands it back in Base64. The
 * callback gets one JSONObject: errorCode 104 with imageBase64String and type (png or jpeg) for a
 * picture, or fileBase64String for a PDF; errorCode 105 when nothing was picked or the file could
 * not be read (the result codes of the app's image bridge). A "quality" parameter (1-100)
 * re-encodes a picture as JPEG at that quality; without one the picture is sent as it is.
 */
package com.didi.payment.base.view.webview.util.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.ktx.startActivityForResult
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class PickImageHelper(
    private val activity: FragmentActivity,
    private val params: JSONObject?,
    private val callback: ((Array<Any?>) -> Unit)?
) {

    fun execute() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        activity.startActivityForResult(intent) { resultCode, data ->
            val uri = data?.data
            val result = if (resultCode == Activity.RESULT_OK && uri != null) read(uri) else null
            callback?.invoke(arrayOf(result ?: JSONObject().put("errorCode", 105)))
        }
    }

    private fun read(uri: Uri): JSONObject? {
        val bytes = try {
            activity.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (bytes == null || bytes.isEmpty()) return null
        val mime = activity.contentResolver.getType(uri).orEmpty()
        val name = uri.lastPathSegment.orEmpty().lowercase()
        if (mime == "application/pdf" || name.endsWith(".pdf")) {
            return JSONObject().put("errorCode", 104).put("fileBase64String", encode(bytes))
        }
        var type = if (mime == "image/png" || name.endsWith(".png")) "png" else "jpeg"
        var image = bytes
        val quality = params?.optString("quality")?.toIntOrNull()
        if (quality != null && quality in 1..100) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            image = out.toByteArray()
            type = "jpeg"
        }
        return JSONObject().put("errorCode", 104).put("type", type).put("imageBase64String", encode(image))
    }

    private fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
