/*
 * Extracts .otf fonts from a zip archive into a directory and records them in FontInfoStore.
 * unzipFonts copies each font and saves its name-to-path mapping through saveFontFile. Afterwards
 * it closes and deletes the archive and stores how many fonts it extracted. closeQuietly is a
 * standalone helper that closes a stream without raising IOException.
 */
package app.font

import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object FontUnzipper {

    @Throws(IOException::class)
    fun unzipFonts(fontZipFile: File, path: File) {
        val start = System.currentTimeMillis()
        // The archive is opened outside the try, so if it cannot be read the IOException
        // propagates and the finally block does not run, skipping the deletion and the count
        // write.
        val zipFile = ZipFile(fontZipFile)
        var fontCount = 0
        var szName = ""
        try {
            val e = zipFile.entries()
            while (e.hasMoreElements()) {
                val zipEntry = e.nextElement() as ZipEntry
                szName = zipEntry.name
                if (TextUtils.isEmpty(szName)) {
                    continue
                }

                if (!szName.endsWith(".otf")) {
                    continue
                }
                // Only the second slash-separated segment is kept: "fonts/a.otf" becomes "a.otf",
                // while "a/b/c.otf" becomes "b", which the check below then skips.
                if (szName.contains("/")) { //有可能是目录
                    szName = szName.split("/")[1]
                }

                if (szName.endsWith(".otf")) {
                    val file = File(path, szName)

                    // FileOutputStream truncates an existing file, so two entries with the same
                    // bare name overwrite each other, and the later one wins in the store.
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val input = zipFile.getInputStream(zipEntry)
                    val bis = BufferedInputStream(input)
                    var out: BufferedOutputStream? = null
                    try {
                        val fos = FileOutputStream(file)
                        out = BufferedOutputStream(fos, 2048)
                        val b = ByteArray(2048)
                        var len = bis.read(b, 0, b.size)
                        while (len != -1) {
                            out.write(b, 0, len)
                            len = bis.read(b, 0, b.size)
                        }
                        out.flush()
                        out.close()
                        bis.close()
                    } finally {
                        closeQuietly(out)
                        closeQuietly(bis)
                    }
                    val filePath = file.absolutePath
                    //保存文件信息
                    saveFontFile(szName, filePath)
                    fontCount++
                    "unzipFile  success file.absolutePath = " + file.absolutePath
                }
            }
            "unzipFile  success" + szName + path + " time = " + (System.currentTimeMillis() - start)
        } catch (e: Exception) {
            "unzipFile  failed szName:$szName" + "path.name=" + path + e
        } finally {
            zipFile.close()
            if (fontZipFile.exists()) {
                fontZipFile.delete()
            }

            // The count is written even after a caught exception, so it covers only the fonts
            // fully copied before the failure.
            FontInfoStore.putIntValue(FontInfoStore.getStoreName(),
                FontInfoStore.getKeyFileSize(),
                fontCount)
        }
    }



    fun saveFontFile(fontFileName: String, filePath: String) {
        FontInfoStore.putStringValue(FontInfoStore.getStoreName(), fontFileName, filePath)
    }

    /**
     * 关闭Closeable
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
