/*
 * Converts objects to and from JSON with Gson, catching every exception. On failure, serializers
 * return a fixed fallback string and parsers return null. A single shared Gson does all the work
 * except toJsonDisableHtmlEscaping, which uses a second, lazily built instance.
 */
package com.didi.payment.base.utils.ktx

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * Gson转换
 */
object GsonKtx {
    @JvmStatic
    val gson = Gson()

    /**
     * Built on first use only. With HTML escaping disabled, characters such as < and = appear
     * literally in the output.
     */
    private val disableHtmlEscapingGson: Gson by lazy {
        GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }

    /**
     * On failure this returns "{}" when isArr is true (the default) and "[]" when it is false.
     */
    fun toJson(obj: Any?, isArr: Boolean = true): String {
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            if(isArr) "{}" else "[]"
        }
    }

    fun toJsonDisableHtmlEscaping(obj: Any?, isArr: Boolean = true): String {
        return try {
            disableHtmlEscapingGson.toJson(obj)
        } catch (e: Exception) {
            if(isArr) "{}" else "[]"
        }
    }

    fun toJsonElement(obj: Any?): JsonElement? {
        return try {
            gson.toJsonTree(obj)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * T::class.java drops generic arguments, so a type such as List<Foo> parses without its
     * element type. The toTypeBean methods keep it.
     */
    inline fun <reified T> fromJson(str: String?): T? {
        return if(TextUtils.isEmpty(str)) null else try {
            gson.fromJson(str, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only null is rejected here, unlike fromJson, which also rejects an empty string. The
     * anonymous TypeToken captures the full reified type, generics included.
     */
    inline fun <reified T> toTypeBean(str: String?): T? {
        str ?: return null
        return try {
            gson.fromJson<T>(str, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    inline fun <reified T> toTypeBean(element: JsonElement?): T? {
        element ?: return null
        return try {
            gson.fromJson<T>(element, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * For a null element this returns null without calling Gson.
     */
    inline fun <reified T> fromJson(element: JsonElement?): T? {
        return if(element == null) null else try {
            gson.fromJson(element, T::class.java)
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * The JSON text of any value: org.json objects and arrays give their own JSON form, everything
 * else goes through GsonKtx.toJson (with its "{}" fallback).
 */
fun Any?.toJson(): String = when (this) {
    is org.json.JSONObject -> toString()
    is org.json.JSONArray -> toString()
    else -> GsonKtx.toJson(this)
}
