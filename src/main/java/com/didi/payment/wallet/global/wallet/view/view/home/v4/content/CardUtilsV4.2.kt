/*
 * Null-tolerant readers for Gson JsonObject fields. Each returns null in these cases: the receiver
 * is null, the key is null or empty, the key is absent, or the element is of another JSON kind.
 * Callers therefore need no type check first.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

fun JsonObject?.getStringByKey(key: String?): String? {
    if (key.isNullOrEmpty()) {
        return null
    }
    // No try is needed here, because asString on a JsonPrimitive turns numbers and booleans into
    // text instead of throwing.
    return (this?.get(key) as? JsonPrimitive)?.asString
}

fun JsonObject?.getIntByKey(key: String?): Int? {
    if (key.isNullOrEmpty()) {
        return null
    }
    // asInt throws NumberFormatException for a non-numeric string primitive such as "abc", and the
    // catch turns that into null.
    return try {
        (this?.get(key) as? JsonPrimitive)?.asInt
    } catch (ignore: Exception) {
        null
    }
}

fun JsonObject?.getBooleanByKey(key: String?): Boolean? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        (this?.get(key) as? JsonPrimitive)?.asBoolean
    } catch (ignore: Exception) {
        null
    }
}

fun JsonObject?.getJsonArrayByKey(key: String?): JsonArray? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        this?.get(key) as? JsonArray
    } catch (ignore: Exception) {
        null
    }
}

fun JsonObject?.getJsonObjectByKey(key: String?): JsonObject? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        this?.get(key) as? JsonObject
    } catch (ignore: Exception) {
        null
    }
}
