/*
 * The fintech services' shared Gson. toMap and jsonToMap read a JSON object into an ordered map of
 * plain values through ObjectTypeAdapter (numbers as Int, Long or Double), giving null for blank
 * or non-object text; toJson writes any value with the shared Gson.
 */
package com.didi.global.fintech.service.http

import com.google.gson.Gson

object GsonProvider {

    @get:JvmName("gsonInstance")
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun toMap(json: String?): MutableMap<String, Any?>? {
        if (json.isNullOrBlank()) return null
        val value = ObjectTypeAdapter().fromJson(json) as? Map<*, *> ?: return null
        val map = LinkedHashMap<String, Any?>()
        for ((k, v) in value) map[k.toString()] = v
        return map
    }

    @JvmStatic
    fun jsonToMap(json: String?): MutableMap<String, Any?>? = toMap(json)
}
