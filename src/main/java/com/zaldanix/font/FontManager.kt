/*
 * Keeps one font cache per process under the app cache directory and refreshes it from a font
 * service. The singleton is built on the first getOrCreate call, whose Context fixes both
 * directories, and init creates the temporary download folder. updateFonts looks up the
 * FontSupport service and fetches a font description. Unless FontInfoStore shows the same type,
 * base URL and file count already present, it hands the file list to the shared FontDownloader. It
 * then records the new type, name and first URL.
 */
package com.zaldanix.font

import android.content.Context
import android.text.TextUtils

import app.font.FontInfoStore

import com.didichuxing.foundation.spi.ServiceLoader
import com.zaldanix.font.download.FontDownloader
import com.zaldanix.font.model.FontResponse

import font.FontCallback
import font.FontSupport

import java.io.File

class FontManager private constructor(val context: Context) {
    val fontsDir = File(context.cacheDir, "fonts")
    val downloadTempDir = File(fontsDir, "download_temp")

    init {
        if (!downloadTempDir.exists()) {
            downloadTempDir.mkdirs()
        }
    }

    /**
     * The companion inherits getOrCreate, so callers reach the single FontManager through
     * FontManager.getOrCreate(context).
     */
    companion object  : FontManager.SingletonHolder<FontManager,Context>(::FontManager)

    open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
        private var creator: ((A) -> T)? = creator
        @Volatile private var instance: T? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second read under the lock stops two threads from both calling creator. The arg is
         * used only on the first call; later Contexts are ignored.
         */
        fun getOrCreate(arg: A): T {
            val checkInstance = instance
            //如果instance不为空，返回，否则创建
            if (checkInstance != null) {
                return checkInstance
            }
            return synchronized(this) {//保证多线程下安全
                val checkInstanceAgain = instance
                if (checkInstanceAgain != null) {
                    checkInstanceAgain
                } else {
                    val created = creator!!(arg)
                    instance = created
                    created
                }
            }
        }
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        return try {
            // Appending the separator makes the base itself and siblings such as fonts2 fail. With
            // fontsDir /c/fonts, the name Foo gives /c/fonts/Foo and passes, while .. gives /c and
            // is rejected. Resolving canonical paths can throw, which counts as outside.
            target.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    fun updateFonts() {
        // With no registered or available service nothing is fetched, and the stored values stay
        // as they are.
        val fontSupport = ServiceLoader.create(FontSupport::class.java).provider as FontSupport?
        if (fontSupport == null) {
            return
        }
        if (!fontSupport.isDynamicFontEnabled()) {
            return
        }
        fontSupport.fetchFont(object : FontCallback<FontResponse> {
            override fun onFailure(msg: String?, data: FontResponse?) {

                // Failure resets the stored type to 0 and the name to a fixed default; type 0
                // never triggers a download below.
                FontInfoStore.putIntValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyType(), 0)
                FontInfoStore.putStringValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyName(), "ExampleSans-Pro")
            }

            override fun onSuccess(msg: String?, data: FontResponse?) {
                // Responses with a nonzero errno, no data, no name or no files are ignored without
                // touching the store.
                if (data == null || data.errno != 0 || data.data == null) return
                val fontInfos = data.data!!
                if (TextUtils.isEmpty(fontInfos.fontName) || fontInfos.fileList == null || fontInfos.fileList!!.isEmpty()) return
                val fontFile = File(fontsDir, fontInfos.fontName!!)
                // The font name becomes a directory name, so names that resolve outside fontsDir
                // are dropped.
                if (!isInsideDir(fontsDir, fontFile)) return

                    // Type 0 skips both the download and the store update.
                    if (fontInfos.fontType != 0) {
                        // Skip only when all of these hold: the stored type matches, the first URL
                        // starts with the stored URL, the font directory exists, its entry count
                        // equals fontSize, and fontSize equals the stored file size. For example,
                        // fontSize 3 with three entries and a stored 3 returns early, while a
                        // fourth entry forces a download.
                        if ((fontInfos.fontType == FontInfoStore.getIntValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyType(), 0) &&
                                        //服务端返回地址不变
                                        (fontInfos.fileList!![0].url?.startsWith(FontInfoStore.getStringValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyUrl(), "")) == true) &&
                                        fontFile.exists())) {
                            val fontSize = fontFile.listFiles()
                            if (fontSize != null && fontSize.size == fontInfos.fontSize) {
                                if (fontInfos.fontSize == FontInfoStore.getIntValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyFileSize(), 0)) {//如果相等就不重新下载字体
                                    return
                                }
                            }
                        }
                        // If the service has become unavailable, the download is skipped but the
                        // store below is still updated.
                        if (fontSupport.isDynamicFontEnabled()) {
                            // setContext must come before downloadFontFiles, which builds its HTTP
                            // client from this Context.
                            val instance = FontDownloader.instance
                            instance.setContext(context)
                            instance.downloadFontFiles(fontInfos.fontName!!, fontInfos.fileList!!, downloadTempDir, fontsDir)
                        }

                        // These are written as soon as downloadFontFiles returns, without waiting
                        // on its download callbacks; the first URL is what the skip check later
                        // compares against.
                        FontInfoStore.putIntValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyType(), fontInfos.fontType)
                        FontInfoStore.putStringValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyName(), fontInfos.fontName)
                        FontInfoStore.putStringValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyUrl(), fontInfos.fileList?.get(0)?.url)
                }
            }
        })
    }
}
