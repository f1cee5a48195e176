/*
 * Downloads the archive files of a named font over HTTP and unpacks them into the font cache. The
 * single shared instance needs a Context from setContext before downloadFontFiles runs.
 * downloadFontFiles checks that the name stays inside both directories and takes a per-name guard
 * from FontTaskSet, so repeated calls for a busy font return at once. It then issues one request
 * per file. writeFontFile streams each successful response into a temp file named after the font
 * and file index, which is unzipped into fontFile/fontName; the guard is released when the last
 * callback to finish runs.
 */
package com.zaldanix.font.download

import android.content.Context

import app.font.FontTaskSet
import app.font.FontUnzipper

import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.zaldanix.font.model.FontFileInfo

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicInteger

class FontDownloader {
    private val bufferSize = 4096
    private var context: Context? = null
    /**
     * Holds names with a download in flight; when acquire returns false, downloadFontFiles returns
     * at once for that name.
     */
    private val downloadGuard = FontTaskSet()


    companion object {
        val instance = FontDownloader()
    }

    fun downloadFontFiles(fontName: String, fileList : List<FontFileInfo>, downloadTempFile: File,
                          fontFile: File) {

        // Same containment rule as FontManager: the canonical path must lie strictly below the
        // base, so a name like .. is rejected before any request is made.
        if (!isInsideDir(downloadTempFile, File(downloadTempFile, fontName)) ||
                !isInsideDir(fontFile, File(fontFile, fontName))) {
            return
        }

        if (fileList.isEmpty()) {
            return
        }

        if (!downloadGuard.acquire(fontName)) {//一样字体下载一次,忽略其他相同下载
            return
        }

        // Counts callbacks still pending, so the guard is released only after every file is done.
        val remaining = AtomicInteger(fileList.size)
        val client = RpcServiceFactory(context?.applicationContext).getRpcClient("http")
        val requestBuilder = client.newBuilder()
        val size = fileList.size
        var i = 0
        while (i <= size - 1) {
            // Copied before i changes, so each callback keeps its own index for its URL and temp
            // file.
            val position = i
            i++
            val request = HttpRequest.HttpRequestBuilder().setUrl(fileList[position].url).build()
            val callback = requestBuilder.build().newCall(request)
            callback.enqueue(object : Rpc.Callback<HttpRequest, HttpResponse> {
                override fun onSuccess(p0: HttpResponse?) {
                    // The temp file is named after the font and file index, not the URL, and
                    // FileOutputStream truncates it before writing.
                    val tempFontFile = File(downloadTempFile, fontName + "_" + position)
                    // Set from writeFontFile's result for this response and read before unzipping.
                    var downloadFileSuccess = false
                    if (p0 != null) {
                        val inputStream = p0.body().content
                        if (inputStream != null) {
                            if (!tempFontFile.exists()) {
                                tempFontFile.createNewFile()
                            }
                            val out = FileOutputStream(tempFontFile)
                            downloadFileSuccess = writeFontFile(BufferedInputStream(inputStream), out, fontName)
                        }
                    }
                    //下载完成后开始解压
                    if (downloadFileSuccess) {
                        // Unzips into fontFile/fontName, the directory whose entry count
                        // FontManager compares with fontSize.
                        val newFontFile = File(fontFile, fontName)
                        if (!newFontFile.exists()) {
                            newFontFile.mkdirs()
                        }
                        FontUnzipper.unzipFonts(tempFontFile, newFontFile)
                    }
                    //每下载完成一个字体文件
                    onFileDownloaded(size - 1 - remaining.decrementAndGet(), fileList.size, fontName)
                }

                // A failure still reports completion, so the guard can be released when this is
                // the last to finish.
                override fun onFailure(p0: HttpRequest?, p1: IOException?) {
                    //每下载完成一个字体文件
                    onFileDownloaded(size - 1 - remaining.decrementAndGet(), fileList.size, fontName)
                }
            })
        }
    }

    fun onFileDownloaded(position: Int, size: Int, fontName: String) {
        // Only the last completion releases the name; for example, with three files the third
        // callback to finish passes position 2 and frees it.
        if (position == size - 1) {//一样字体下载一次,
            downloadGuard.release(fontName)
        }
    }


    fun setContext(context: Context?) {
        this.context = context
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        return try {
            target.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Copies the stream in bufferSize chunks until read returns -1, then flushes; for example,
     * 10000 bytes arrive as 4096, 4096 and 1808. Returns true only if no IOException occurred.
     * Both streams are always closed quietly, and closing the buffered wrapper also closes out, so
     * callers hand over ownership of both.
     */
    fun writeFontFile(inputStream: BufferedInputStream, out: OutputStream?, fontName: String): Boolean {
        var outputStream: OutputStream? = null
        var result = false
        try {
            outputStream = BufferedOutputStream(out)
            val data = ByteArray(bufferSize)
            var count: Int
            while (true) {
                count = inputStream.read(data, 0, bufferSize)
                if (count != -1) {
                    outputStream.write(data, 0, count)
                } else {
                    break
                }
            }
            outputStream.flush()
            result = true
        } catch (e: IOException) {
            //写入未完成，返回 false
        }finally {
            FontUnzipper.closeQuietly(inputStream)
            FontUnzipper.closeQuietly(outputStream)
        }
        return result
    }
}
