/*
 * dp to whole pixels as a plain function of a Context (the same rounding as Context.dpToPx).
 */
package utils

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)
