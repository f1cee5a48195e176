/*
 * Saves a bitmap to the device's photo album: a JPEG entry named fileName is added to the
 * shared images collection (under Pictures from Android 10 on) and the picture is written into it.
 * Gives the new entry's Uri, or null when there is no context or the entry cannot be written (a
 * half-written entry is removed again).
 */
package com.didi.payment.commonsdk.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

fun saveToAlbum(bitmap: Bitmap, context: Context?, fileName: String): Uri? {
    val resolver = context?.contentResolver ?: return null
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
    }
    val uri = try {
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        null
    } ?: return null
    return try {
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        if (written) uri else {
            resolver.delete(uri, null, null)
            null
        }
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}
