/*
 * Holds the fixed flag-to-file tables that GlobalTextHelper.getFontFileMap chooses between by
 * stored font type; each getter returns the same shared map every time. Keys are weight bits from
 * 1 to 256, the same bits normalizeStyleFlags keeps, so a normalized flag value is looked up
 * directly.
 */
package com.didiglobal.font.base

/**
 * Font file names keyed by style flags; 128 is or'ed in for the italic variant.
 */
object FontFileMap {
    /**
     * Android 默认字体
     */
    private val robotoFontFiles: Map<Int, String> = mapOf(
        1 to "Roboto-Thin.otf",
        129 to "Roboto-ThinItalic.otf",
        2 to "Roboto-Light.otf",
        130 to "Roboto-LightItalic.otf",
        4 to "Roboto-Regular.otf",
        132 to "Roboto-Italic.otf",
        8 to "Roboto-Medium.otf",
        136 to "Roboto-MediumItalic.otf",
        32 to "Roboto-Bold.otf",
        160 to "Roboto-BoldItalic.otf",
        64 to "Roboto-Black.otf",
        192 to "Roboto-BlackItalic.otf",
        128 to "Roboto-Italic.otf"
    )

    private val barlowFontFiles: Map<Int, String> = mapOf(
        4 to "Barlow-Regular.otf",
        132 to "Barlow-Italic.otf",
        8 to "Barlow-Medium.otf",
        16 to "Barlow-SemiBold.otf",
        32 to "Barlow-Bold.otf",
        160 to "Barlow-BoldItalic.otf",
        128 to "Barlow-Italic.otf"
    )

    /**
     * 16 and 32 both give the Bold file, so semibold requests render bold.
     */
    private val didiSansFontFiles: Map<Int, String> = mapOf(
        1 to "DiDiSans-Thin.otf",
        129 to "DiDiSans-ThinItalic.otf",
        4 to "DiDiSans-Regular.otf",
        132 to "DiDiSans-RegularItalic.otf",
        8 to "DiDiSans-Medium.otf",
        136 to "DiDiSans-MediumItalic.otf",
        16 to "DiDiSans-Bold.otf",
        32 to "DiDiSans-Bold.otf",
        160 to "DiDiSans-BoldItalic.otf"
    )

    /**
     * The only table with 256, which normalizeStyleFlags keeps while clearing italic, so ExtraBold
     * has no italic lookup.
     */
    private val didiSansProFontFiles: Map<Int, String> = mapOf(
        1 to "DiDiSans-Pro-Thin.otf",
        129 to "DiDiSans-Pro-ThinItalic.otf",
        4 to "DiDiSans-Pro-Regular.otf",
        132 to "DiDiSans-Pro-RegularItalic.otf",
        8 to "DiDiSans-Pro-Medium.otf",
        136 to "DiDiSans-Pro-MediumItalic.otf",
        16 to "DiDiSans-Pro-Bold.otf",
        32 to "DiDiSans-Pro-Bold.otf",
        160 to "DiDiSans-Pro-BoldItalic.otf",
        256 to "DiDiSans-Pro-ExtraBold.otf"
    )

    fun getRobotoFontFiles(): Map<Int, String> {
        return robotoFontFiles
    }

    fun getDiDiSansFontFiles(): Map<Int, String> {
        return didiSansFontFiles
    }

    fun getDiDiSansProFontFiles(): Map<Int, String> {
        return didiSansProFontFiles
    }
}
