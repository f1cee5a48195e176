/*
 * Holds a feature flag that loadFlagFromApollo computes once when the object is initialized. Both
 * isNewLineStyleEnabled and FlagAccessor return that cached value, so later changes at the source
 * are not seen for the life of the object.
 */
package app.ui.util

import com.didichuxing.apollo.sdk.a_2

/**
 * 新线条样式开关 / New line style feature flag
 */
object NewLineStyleFlag {

    private const val GLOBAL_MAP_ENABLE_NEW_LINE_STYLE_KEY =
        "global_map_enable_new_line_style_android"

    val accessor = FlagAccessor()

    // Read once when the object is initialized
    private val newLineStyleEnabled: Boolean = loadFlagFromApollo()

    val isNewLineStyleEnabled: Boolean
        get() = newLineStyleEnabled

    class FlagAccessor {
        val isEnabled: Boolean
            get() = isNewLineStyleEnabled
    }

    private fun loadFlagFromApollo(): Boolean {
        val toggle = a_2.f(GLOBAL_MAP_ENABLE_NEW_LINE_STYLE_KEY)
        // Any null result or false check along the way leaves the flag off.
        if (toggle == null || !toggle.a()) {
            return false
        }
        val store = toggle.c() ?: return false
        val enabledValue = store.b("enable", 0)
        // Only a value equal to 1 enables the flag; anything else, including null, yields false.
        val flag = enabledValue != null && enabledValue == 1
        StringBuilder().append("$GLOBAL_MAP_ENABLE_NEW_LINE_STYLE_KEY = ").append(flag)
        return flag
    }
}
