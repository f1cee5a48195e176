/*
 * Files the wallet writes for sharing: saveFile stores a bitmap as a PNG under a name in the app's
 * cache (inCache, for files that only live while they are shared) or files directory and gives its
 * path; deleteFile removes such a file again.
 */
package com.didi.payment.base.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /** The path of the written file, or null when there is no bitmap or it cannot be written. */
    @JvmStatic
    fun saveFile(context: Context?, bitmap: Bitmap?, fileName: String, inCache: Boolean): String? {
        if (context == null || bitmap == null || bitmap.isRecycled) {
            return null
        }
        val dir = if (inCache) context.cacheDir else context.filesDir
        val file = File(dir, fileName)
        return try {
            val written = FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            if (written) {
                file.absolutePath
            } else {
                file.delete()
                null
            }
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    /** Writes the bytes to a file of that name in the app's cache; its path, or null when it can't be written. */
    @JvmStatic
    fun byteToFile(bytes: ByteArray, fileName: String, context: Context?): String? {
        if (context == null) {
            return null
        }
        val file = File(context.cacheDir, fileName)
        return try {
            FileOutputStream(file).use { out -> out.write(bytes) }
            file.absolutePath
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    @JvmStatic
    fun deleteFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }
        val file = File(filePath)
        return file.isFile && file.delete()
    }
}
