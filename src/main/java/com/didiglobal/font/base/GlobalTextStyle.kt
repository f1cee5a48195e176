/*
 * Fixed text styles, each pairing a font family value, a style flag from the FontFileMap keys (32,
 * 8 or 4) and a size.
 */
package com.didiglobal.font.base

enum class GlobalTextStyle(
    val fontFamily: Int,
    val fontStyle: Int,
    val fontSize: Float
) {
    DF0(0, 32, 20F),
    DF1(0, 32, 18F),
    DF2(0, 32, 16F),
    DF3(0, 8, 16F),
    DF4(0, 8, 14F),
    DF5(0, 4, 14F),
    DF6(0, 32, 14F),
    DF7(0, 32, 12F),
    DF8(0, 8, 12F),
    DF9(0, 4, 12F),

    DF10(-1, 32, 36F),
    DF11(-1, 32, 24F),

    DF12(0, 4, 12F),
    DF13(0, 4, 10F),
}
