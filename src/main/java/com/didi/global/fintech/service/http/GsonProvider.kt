/*
 * The fintech modules' shared Gson: one instance for turning models into JSON text and back.
 */
package com.didi.global.fintech.service.http

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

object GsonProvider {
    @JvmStatic
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)

    /** Reads a JSON object text into a map that keeps the key order; null when the text is empty or no object. */
    @JvmStatic
    fun toMap(json: String?): MutableMap<String, Any?>? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson<LinkedHashMap<String, Any?>>(json, object : TypeToken<LinkedHashMap<String, Any?>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }
}
