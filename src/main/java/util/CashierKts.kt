/*
 * Small helpers of the cashier screens: choices by a condition (select, ternary, ifElse for blocks),
 * a colour string parsed on a Context (white when it does not parse), and any object written as
 * JSON with the cashier's shared Gson.
 */
package util

import android.content.Context
import androidx.annotation.ColorInt
import com.didi.global.fintech.service.http.GsonProvider
import utils.parseColorOrFallback

fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse

/** Runs one of two blocks by a condition. */
inline fun ifElse(condition: Boolean, ifTrue: () -> Unit, ifFalse: () -> Unit) {
    if (condition) ifTrue() else ifFalse()
}

/** owner is the object asking; the choice does not depend on it. */
fun <T> ternary(owner: Any?, condition: Boolean, ifTrue: T, ifFalse: T): T =
    if (condition) ifTrue else ifFalse

@ColorInt
fun Context.parseColor(color: String): Int = parseColorOrFallback(color)

fun Any?.toJson(): String = GsonProvider.toJson(this)
