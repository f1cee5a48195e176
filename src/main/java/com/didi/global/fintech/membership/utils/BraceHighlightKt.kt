/*
 * The Kotlin form of BraceHighlightUtils.highlightBraces for texts held as nullable strings: the
 * braces of every "{...}" run are removed and what was inside takes the colour (and bold, when
 * asked); null or empty text gives null.
 */
package com.didi.global.fintech.membership.utils

fun CharSequence?.highlightBraces(highlightColor: Int, useBold: Boolean): CharSequence? =
    BraceHighlightUtils.highlightBraces(this, highlightColor, useBold)
