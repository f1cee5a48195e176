/*
 * Gives the typeface for a font-type code (0 regular, 1 bold, 2 italic, 3 bold italic, 4 thin,
 * 5 medium, 6 thin italic, 7 medium italic, 8 extra bold, 10 extra bold italic), built from the
 * system sans-serif families since the app ships no font files of its own. Its helper turns a
 * platform typeface into the app font of the same weight and slant (through GlobalTextHelper).
 * getFontInfo gives a Flutter page the app's font files (name to bytes, from GlobalFontUtils).
 */
package com.didiglobal.font

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.didiglobal.font.base.GlobalTextHelper
import com.didiglobal.font.base.utils.GlobalFontUtils

class DIDIFontUtils {
    /**
     * Maps a typeface's bold and italic style to the GlobalTextHelper style flags (32 bold, 4
     * regular, 0x80 italic) and gives back the app font for them.
     */
    class FontHelper {
        fun wrapTypeface(context: Context, tf: Typeface): Typeface {
            val weight = if (tf.isBold) 32 else 4
            val italic = if (tf.isItalic) 0x80 else 0
            return GlobalTextHelper.getTypeface(context, weight or italic)
        }

        fun applyFont(context: Context, tv: TextView) {
            tv.typeface = wrapTypeface(context, tv.typeface ?: Typeface.DEFAULT)
        }
    }

    companion object {
        @JvmField
        val helper = FontHelper()

        /** The companion itself, as callers write DIDIFontUtils.instance.setTypeface(...). */
        val instance: Companion
            get() = this

        @JvmStatic
        fun getFontInfo(context: Context?): Map<String, ByteArray>? = GlobalFontUtils.loadFonts(context)

        @JvmStatic
        fun getTypeface(context: Context?, fontType: Int): Typeface? {
            val family = when (fontType) {
                4, 6 -> "sans-serif-thin"
                5, 7 -> "sans-serif-medium"
                8, 10 -> "sans-serif-black"
                else -> "sans-serif"
            }
            val style = when (fontType) {
                1 -> Typeface.BOLD
                2, 6, 7, 10 -> Typeface.ITALIC
                3 -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }
            return Typeface.create(family, style)
        }

        /** Sets the app font of the given weight on a text view (nothing for a null view). */
        @JvmStatic
        fun setTypeface(context: Context?, tv: TextView?, typeface: DiDiTypeface) {
            tv ?: return
            tv.typeface = getTypeface(context, typeface.fontType)
        }
    }
}
