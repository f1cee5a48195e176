/*
 * Keeps maps in a process-wide in-memory store keyed by string; putting an existing key replaces
 * its map, and get returns null for an absent key.
 */
package com.didi.payment.base.sign.utils

object CashierSignDataCacheUtils {

    private val data = mutableMapOf<String, Map<String, Any?>>()

    @JvmStatic
    fun put(key: String, value: Map<String, Any?>) {
        data[key] = value
    }

    @JvmStatic
    fun get(key: String): Map<String, Any?>? {
        return data[key]
    }

    fun clearByKey(key: String) {
        data.remove(key)
    }

    @JvmStatic
    fun clear() {
        data.clear()
    }

}
