/*
 * Turns numeric style flags into Typeface objects for TextViews. getTypeface normalizes the flags
 * and picks a file name from the map chosen by the stored font type, falling back to the
 * non-italic entry and then to key 4. loadTypeface then resolves that name through a shared cache.
 * Files with a stored path may load on a background executor, so early requests get a platform
 * default.
 */
package com.didiglobal.font.base

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import app.font.FontInfoStore
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import com.didiglobal.font.base.utils.GlobalFontUtils
import com.didiglobal.font.base.utils.SingleThreadExecutor
import com.didichuxing.foundation.spi.ServiceLoader
import font.FontSupport
import java.util.concurrent.ConcurrentHashMap

object GlobalTextHelper {

    private const val TAG = "GlobalTextHelper"
    val tag: String
        get() = TAG
    /**
     * Read once at initialization, with 2 when nothing is stored; it selects the font map, and 0
     * disables loading so only platform defaults come back.
     */
    private val defaultFontFlags: Int =
        FontInfoStore.getIntValue(FontInfoStore.getStoreName(), FontInfoStore.getKeyType(), 2)
    /**
     * Concurrent because the background executor writes to it too; failed loads are cached as
     * DEFAULT and never retried.
     */
    private val typefaceCache = ConcurrentHashMap<String, Typeface>()

    /**
     * Computed once from the first FontSupport provider found; false when there is none.
     */
    private val createFontFromFileEnabled : Lazy<Boolean> = lazy {
        var isSupported = false
        ServiceLoader.create(FontSupport::class.java).forEach {
            isSupported = it.isDynamicFontEnabled()
            return@lazy it.isDynamicFontEnabled()
        }
        isSupported
    }

    /**
     * 0x80 sets a -0.15 skew and 0x20 sets fake bold; both are reset when their bit is absent, so
     * reapplying undoes earlier styling.
     */
    private fun applyStyleFlags(view: TextView, flags: Int) {
        val isItalic = flags and 0x80 == 0x80
        if (isItalic) {
            // skew
            view.paint.textSkewX = -0.15F
        } else {
            view.paint.textSkewX = 0F
        }
        val isBold = flags and 0x20 == 0x20
        // fake bold
        view.paint.isFakeBoldText = isBold
    }

    private fun loadTypeface(context: Context, fontFileName: String): Typeface {
        var typeface: Typeface? = typefaceCache[fontFileName]
        // Any cache hit, even a cached DEFAULT for a bold file name, is returned unchanged.
        if (typeface == null && defaultFontFlags != 0) {
            try {
                val path = FontInfoStore.getStringValue(FontInfoStore.getStoreName(), fontFileName, "")
                if (isCreateFontFromFile() && !TextUtils.isEmpty(path)) {
                    // loaded in the background; this call still returns the fallback typeface
                    ThreadHookUtils.submitHooked(
                        "com.didiglobal.font.base.GlobalTextHelper:158",
                        "ThreadPool",
                        SingleThreadExecutor.executor
                    ) {
                        loadTypefaceFromFile(fontFileName, path)
                    }
                } else {
                    typeface =
                        Typeface.createFromAsset(context.assets, "fonts/$fontFileName")
                    typefaceCache[fontFileName] = typeface!!
                }

            } catch (e: Exception) {
                // The local stays null, so this call returns the fallback below and later calls
                // get the cached DEFAULT.
                typefaceCache[fontFileName] = Typeface.DEFAULT
            }
        }
        var defaultTypeface = Typeface.DEFAULT
        // Case-insensitive: Roboto-BoldItalic.otf falls back to DEFAULT_BOLD.
        if (fontFileName.contains("bold", true)) {
            defaultTypeface = Typeface.DEFAULT_BOLD
        }
        return typeface ?: defaultTypeface
    }

    private fun loadTypefaceFromFile(fontFileName: String, path: String) {
        var typeface: Typeface? = typefaceCache[fontFileName]
        // Re-checked because every loadTypeface call made before the cache fills submits another
        // task for the same file.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromFile(path)
                if (null != typeface) {
                    typefaceCache[fontFileName] = typeface!!
                } else {
                    typeface = Typeface.DEFAULT
                    typefaceCache[fontFileName] = typeface!!
                }

            } catch (e: Exception) {
                typeface = Typeface.DEFAULT
                typefaceCache[fontFileName] = typeface!!
            }
        }
    }

    /**
     * Example: 0x8C (italic, medium, regular) matches 8 first and becomes 0x88; 0x180 matches
     * 0x100 and becomes 0x100, losing italic. Flags with none of the tested bits come back
     * unchanged.
     */
    private fun normalizeStyleFlags(flags: Int): Int {
        var normalStyleFlags = flags
        when {
            // keep the first matching flag and the bits above it, clear the bits below
            normalStyleFlags and 0x100 == 0x100 -> normalStyleFlags =
                normalStyleFlags shr 8 shl 8
            normalStyleFlags and 0x40 == 0x40 -> normalStyleFlags =
                normalStyleFlags shr 6 shl 6
            normalStyleFlags and 0x20 == 0x20 -> normalStyleFlags =
                normalStyleFlags shr 5 shl 5
            normalStyleFlags and 0x10 == 0x10 -> normalStyleFlags =
                normalStyleFlags shr 4 shl 4
            normalStyleFlags and 8 == 8 -> normalStyleFlags =
                normalStyleFlags shr 3 shl 3
            normalStyleFlags and 4 == 4 -> normalStyleFlags =
                normalStyleFlags shr 2 shl 2
            normalStyleFlags and 2 == 2 -> normalStyleFlags =
                normalStyleFlags shr 1 shl 1
        }
        return normalStyleFlags
    }

    fun getTypeface(
        context: Context,
        flags: Int
    ): Typeface {
        val fontFiles = getFontFileMap()

        val normalStyleFlags = normalizeStyleFlags(flags)
        var fontFileName =
            fontFiles[normalStyleFlags]
        // With the DiDiSans map, 0x90 is absent, so dropping italic gives 16 and
        // DiDiSans-Bold.otf; 0x40 matches neither and ends at key 4, where getValue throws if the
        // map lacks that key.
        if (fontFileName == null) {
            // remove Italic and find fontFile
            fontFileName =
                fontFiles[normalStyleFlags and 0x80.inv()]
            if (fontFileName == null) {
                // last used Regular
                fontFileName = fontFiles.getValue(4)
            }
        }
        return loadTypeface(context, fontFileName!!)
    }

    fun getFontFileMap(): Map<Int, String> {
        // Types other than the three FontInfoStore constants take their map from
        // GlobalFontUtils.getFontFiles().
        val fontFiles = when (defaultFontFlags) {
            FontInfoStore.getDefaultType() -> {
                FontFileMap.getRobotoFontFiles()
            }
            FontInfoStore.getTypeLocal() -> {
                FontFileMap.getDiDiSansFontFiles()
            }
            FontInfoStore.getTypeOnline() -> {
                FontFileMap.getDiDiSansProFontFiles()
            }
            else -> GlobalFontUtils.getFontFiles()
        }
        return fontFiles
    }

    fun isCreateFontFromFile() : Boolean {
        return createFontFromFileEnabled.value
    }

    fun applyTypeface(tv: TextView, flags: Int, isOnlySetStyle: Boolean) {
        val normalStyleFlags = normalizeStyleFlags(flags)
        // Style-only mode changes just the paint skew and fake bold and leaves the typeface alone;
        // the other branch replaces only the typeface, and getTypeface normalizes the raw flags
        // itself.
        if (isOnlySetStyle) {
            applyStyleFlags(tv, normalStyleFlags)
        } else {
            tv.typeface = GlobalTextHelper.getTypeface(tv.context, flags)
        }
    }
}
