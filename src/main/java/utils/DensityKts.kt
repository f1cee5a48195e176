/*
 * dp to whole pixels as plain functions of a Context (the same rounding as Context.dpToPx and
 * Context.dpToPxInt).
 */
package utils

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

fun dpToPxInt(context: Context, dp: Int): Int = context.dpToPxInt(dp)
