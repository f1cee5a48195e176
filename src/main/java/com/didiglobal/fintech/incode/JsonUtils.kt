/*
 * Serializes any object with one shared Gson, returning null if serialization throws.
 */
package com.didiglobal.fintech.incode

import com.google.gson.Gson
import com.google.gson.GsonBuilder

private val gson: Gson = GsonBuilder().create()

fun Any.toJson(): String? {
    return try {
        gson.toJson(this)
    } catch (e: Throwable) {
        null
    }
}
