/*
 * Converts between JSON text and flat string-keyed maps using one shared Gson instance. When
 * parsing or serialization fails it returns an empty map or an empty string instead of throwing.
 */
package com.didi.global.fintech.membership.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object BffStringParser {
    private val gson = Gson()

    val sessionKey: String
        get() = SESSION_KEY

    val speLoginType: String
        get() = SPE_LOGIN_TYPE

    /**
     * A blank string, a JSON null or malformed JSON all yield an empty map; numeric values come
     * back as Double, following Gson's default for untyped objects.
     */
    fun parseToMap(bffString: String): Map<String, Any> {
        return try {
            if (bffString.isBlank()) {
                emptyMap()
            } else {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                gson.fromJson<Map<String, Any>>(bffString, type) ?: emptyMap()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }

    /**
     * Builds a one-entry object, so toJsonPair("a", 1) produces {"a":1}.
     */
    fun toJsonPair(key: String, value: Any?): String {
        return try {
            val map = mutableMapOf<String, Any?>()
            map[key] = value
            gson.toJson(map)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun toJsonString(map: Map<String, Any>): String {
        return try {
            // An empty map serializes to {}.
            if (map.isEmpty()) {
                gson.toJson(emptyMap<String, Any?>())
            } else {
                gson.toJson(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private const val SESSION_KEY = "bff_sessionKey"
    private const val SPE_LOGIN_TYPE = "bff_speLoginType"
}
