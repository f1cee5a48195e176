/*
 * Colour parsing for server-sent colour strings: "#RRGGBB", "#AARRGGBB" or the same without the
 * leading #; a string that does not parse gives the fallback colour, else white (see
 * utils.parseColorOrFallback).
 */
package color

import android.content.Context
import androidx.annotation.ColorInt
import utils.parseColorOrFallback

@ColorInt
fun Context.parseColor(color: String, fallbackColor: String? = null): Int = parseColorOrFallback(color, fallbackColor)
