/*
 * Gives the typeface for a font-type code (0 regular, 1 bold, 2 italic, 3 bold italic, 4 thin,
 * 5 medium, 6 thin italic, 7 medium italic, 8 extra bold, 10 extra bold italic), built from the
 * system sans-serif families since the app ships no font files of its own.
 */
package com.didiglobal.font

import android.content.Context
import android.graphics.Typeface

class DIDIFontUtils {
    companion object {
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
    }
}
