/*
 * Parses a string into a Gson JsonObject only when it is a brace-delimited object, returning null
 * for anything else instead of throwing.
 */
package com.didi.security.slidercaptcha

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object JsonObjectParser {

    /**
     * 判断字符串是否是合法的 JsonObject 字符串，成功则返回 JsonObject
     * 如果原始数据不是合法的 JsonObject 或者不是标准的{}开头和结尾则会返回 null
     */
    fun parseJsonObject(respDataStr: String?): JsonObject? {
        if (respDataStr.isNullOrBlank()) {
            return null
        }
        val jsonObjectStr = respDataStr.trim()
        // The brace check rejects arrays and primitives before parsing, e.g. "[1]" returns null.
        if (jsonObjectStr.startsWith("{") && jsonObjectStr.endsWith("}")) {
            val json = parseJsonElement(jsonObjectStr) ?: return null
            return if (json.isJsonObject) json.asJsonObject else null
        }
        return null
    }

    private fun parseJsonElement(value: String): JsonElement? {
        // Any parse exception becomes null.
        return try {
            JsonParser().parse(value)
        } catch (e: Exception) {
            null
        }
    }
}
