/*
 * Serves custom font files to native code and to web pages. getFontFiles turns the stored family
 * name into file names keyed by weight flags, and loadFonts reads some of them into byte arrays
 * through loadFontBytes and openFontStream, which open a recorded disk file when allowed and
 * otherwise the bundled asset. For web views, getInjectionScript emits CSS whose font URLs carry a
 * marker, and interceptFontRequest answers those URLs through the same openFontStream.
 */
package com.didiglobal.font.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.webkit.WebResourceResponse
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.font.base.GlobalTextHelper
import app.context2.ContextProvider
import app.font.FontInfoStore
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object GlobalFontUtils {
    /**
     * Any request URL containing this marker is treated as a font request, and the text after it
     * is taken as the font file name.
     */
    private const val INJECTION_PREFIX = "**injection**/"
    private val TAG = "GlobalFontUtils"

    // Context of the first registered ContextProvider
    val mContext: Context? by lazy {
        ServiceLoader.create(ContextProvider::class.java).firstOrNull()?.let {
            it.context
        }
    }
    /**
     * Read once when the object initializes, and every file name and CSS family is built from it,
     * so a later change in the store is not seen here.
     */
    private var fontFamily = FontInfoStore.getStringValue(
        FontInfoStore.getStoreName(),
        FontInfoStore.getKeyName(),
        "DiDiSans-Pro"
    )

    // Keys are weight flags; 128 marks the italic variant
    fun getFontFiles(): Map<Int, String> {
        // A new map is built on each call. Example: 160 is 32 plus the italic flag 128, giving the
        // bold italic file; 16 and 32 both name the bold file, and 256 has no italic entry.
        return mapOf(
            // Thin
            1 to "$fontFamily-Thin.otf",
            129 to "$fontFamily-ThinItalic.otf",
            // Regular
            4 to "$fontFamily-Regular.otf",
            132 to "$fontFamily-RegularItalic.otf",
            // Medium
            8 to "$fontFamily-Medium.otf",
            136 to "$fontFamily-MediumItalic.otf",
            // Bold
            16 to "$fontFamily-Bold.otf",
            32 to "$fontFamily-Bold.otf",
            // ExtraBold
            256 to "$fontFamily-ExtraBold.otf",
            // Bold italic
            160 to "$fontFamily-BoldItalic.otf"
        )
    }

    @SuppressLint("SuspiciousIndentation")
    fun getInjectionScript(): String {
        FontInfoStore.getIntValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyType(), 2)
        // The CSS sits inside escaped double quotes in innerHTML, so it may use single quotes
        // only. Weights 600 to 800 reuse the bold file and 900 uses the extra bold file, while
        // italic rules stop at 800. The closing universal rule with !important replaces page
        // fonts, and each src URL carries INJECTION_PREFIX so interceptFontRequest can serve it.
        return "javascript:!function(){"+
                "s=document.createElement('style');" +
                "s.innerHTML=\"" +
                "@font-face{font-family:$fontFamily;font-weight:normal;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Regular.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight:400;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Regular.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight:bold;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Bold.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight: 500;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Medium.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight: 600;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Bold.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight: 700;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Bold.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight: 800;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-Bold.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight: 900;font-style: normal;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-ExtraBold.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight:normal;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-RegularItalic.otf');}" +
                "@font-face{font-family:$fontFamily;font-weight:400;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-RegularItalic.otf');}" +
                "@font-face{font-family:$fontFamily; font-weight:bold;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-BoldItalic.otf');}" +
                "@font-face{font-family:$fontFamily; font-weight: 500;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-MediumItalic.otf');}" +
                "@font-face{font-family:$fontFamily; font-weight: 600;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-BoldItalic.otf');}" +
                "@font-face{font-family:$fontFamily; font-weight: 700;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-BoldItalic.otf');}" +
                "@font-face{font-family:$fontFamily; font-weight: 800;font-style:italic;font-display: swap;src:url('$INJECTION_PREFIX$fontFamily-BoldItalic.otf');}" +
                " *{font-family:$fontFamily !important;}" +
                "\";" +
                "document.getElementsByTagName('head')[0].appendChild(s);" +
                "}()"
    }

    @Throws(IOException::class)
    fun loadFonts(context: Context?): Map<String, ByteArray>? {
        // Only fonts that load are added, so the result is never null but may be empty; thin, thin
        // italic and medium italic are not loaded.
        val fontMap = HashMap<String, ByteArray>()
        val fontFile = getFontFiles()
        val medium = loadFontBytes(context, fontFile.getValue(8))
        val regular = loadFontBytes(context, fontFile.getValue(4))
        val bold = loadFontBytes(context, fontFile.getValue(32))
        val extraBold = loadFontBytes(context, fontFile.getValue(256))
        val regularItalic = loadFontBytes(context, fontFile.getValue(132))
        val boldItalic = loadFontBytes(context, fontFile.getValue(160))
        if (medium != null) fontMap["medium"] = medium
        if (regular != null) fontMap["regular"] = regular
        if (bold != null) fontMap["bold"] = bold
        if (extraBold != null) fontMap["extra_bold"] = extraBold
        if (boldItalic != null) fontMap["bold_italic"] = boldItalic
        if (regularItalic != null) fontMap["regular_italic"] = regularItalic
        return fontMap
    }

    @Throws(IOException::class)
    private fun loadFontBytes(context: Context?, assetPath: String): ByteArray? {
        var inputStream: InputStream? = null
        var bytes: ByteArray? = null
        try {
            // Without a given context, the cached context is used
            inputStream = context?.let { openFontStream(it, assetPath) }
                ?: mContext?.let { openFontStream(it, assetPath) }
            bytes = inputStream?.readBytes()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return bytes
    }

    @Throws(IOException::class)
    fun openFontStream(context: Context, assetPath: String): InputStream {
        // The store maps a font file name to a path on disk, and an empty result means no path is
        // recorded.
        val filePath = FontInfoStore.getStringValue(FontInfoStore.getStoreName(), assetPath, "")
        // The disk file is used only when file fonts are enabled, a path is recorded and the file
        // exists. Otherwise the asset under fonts/ is opened, which throws IOException when it is
        // absent. The caller must close the returned stream.
        return if (GlobalTextHelper.isCreateFontFromFile() && !TextUtils.isEmpty(filePath) && File(
                filePath
            ).exists()
        ) {
            FileInputStream(filePath)
        } else {
            context.assets.open("fonts/$assetPath")
        }
    }

    fun interceptFontRequest(
        context: Context,
        response: WebResourceResponse?,
        url: String
    ): WebResourceResponse? {
        if (url.isBlank()) return response
        if (url.contains(INJECTION_PREFIX)) {
            val assetName = url.substring(url.indexOf(INJECTION_PREFIX) + INJECTION_PREFIX.length)
            // Only names that getFontFiles produces are served, and any other name falls through
            // to the original response.
            if (!getFontFiles().containsValue(assetName)) return response
            try {
                return WebResourceResponse(
                    "application/x-font-otf", "UTF8", openFontStream(
                        context, assetName
                    )
                )
            } catch (ex: Exception) {
                // If the font cannot be opened, the original response is returned after this.
                ex.printStackTrace()
            }
        }
        return response
    }
}
