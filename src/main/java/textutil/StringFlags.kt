/*
 * Flags passed as text (intent extras, server strings): isEnabled is true for "true" (any case)
 * or "1", false for anything else, the empty string included.
 */
package textutil

object StringFlags {
    @JvmStatic
    fun isEnabled(flag: String): Boolean = flag.equals("true", ignoreCase = true) || flag == "1"
}
