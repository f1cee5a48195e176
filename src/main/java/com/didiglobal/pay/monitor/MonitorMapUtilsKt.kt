/*
 * Turns map entries into report strings, giving -1 when a key is absent; a flag becomes 1 only
 * when its value is true, otherwise 0.
 */
package com.didiglobal.pay.monitor

fun Map<String, Any>.booleanFlagOrDefault(key: String): String {
    val value = this[key]
    return if (value != null) {
        if (value == true) "1" else "0"
    } else {
        "-1"
    }
}

fun Map<String, Any>.stringValueOrDefault(key: String): String {
    return if (this[key] != null) {
        this[key]?.toString() ?: "-1"
    } else {
        "-1"
    }
}
