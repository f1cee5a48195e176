/*
 * Null-tolerant save overloads on a nullable Editor: each skips the write when the editor is null
 * or the key is null or empty, and returns the editor so calls can be chained. Apply or commit is
 * still needed.
 */
@file:JvmName("HomeSpUtilKt")

package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.content.SharedPreferences

fun SharedPreferences.Editor?.save(key: String?, value: Int) = let {
    if (it == null || key.isNullOrEmpty()) {
        it
    } else {
        it.putInt(key, value)
    }
}

/**
 * A null value is passed straight to putString, which Android treats as removing the key.
 */
fun SharedPreferences.Editor?.save(key: String?, value: String?) = let {
    if (it == null || key.isNullOrEmpty()) {
        it
    } else {
        it.putString(key, value)
    }
}

fun SharedPreferences.Editor?.save(key: String?, value: Boolean) = let {
    if (it == null || key.isNullOrEmpty()) {
        it
    } else {
        it.putBoolean(key, value)
    }
}
