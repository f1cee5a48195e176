/*
 * String checks and resource text: isEmpty/isNotEmpty for null or zero-length text, isValid also
 * rejects blank text and the literal "null", getString reads a string resource of the running
 * application (formatted with the given arguments, if any).
 */
package util

import android.app.ActivityThread
import android.text.TextUtils

object StringUtils2 {
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean = TextUtils.isEmpty(str)

    @JvmStatic
    fun isNotEmpty(str: CharSequence?): Boolean = !TextUtils.isEmpty(str)

    @JvmStatic
    fun isValid(str: String?): Boolean = !str.isNullOrBlank() && !"null".equals(str.trim(), ignoreCase = true)

    @JvmStatic
    fun getString(resId: Int): String = ActivityThread.currentApplication()?.getString(resId) ?: ""

    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String =
        ActivityThread.currentApplication()?.getString(resId, *args) ?: ""
}
