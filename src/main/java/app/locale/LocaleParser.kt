/*
 * Turns strings like "en_US" or "pt-BR" into a Locale; underscore is tried before hyphen, and
 * input that does not split into exactly two parts, such as "en", returns null.
 */
@file:JvmName("LocaleParser")

package app.locale

import java.util.Locale

fun parseLocale(str: String?): Locale? {
    if (!str.isNullOrEmpty()) {
        var parts: List<String>? = null
        if (str.contains("_")) {
            parts = str.split("_")
        } else if (str.contains("-")) {
            parts = str.split("-")
        }
        if (parts != null && parts.size == 2) {
            return Locale(parts[0], parts[1])
        }
    }
    return null
}
