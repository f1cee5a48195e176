/*
 * Writes card-module messages to Android Logcat at error or info level under the shared tag
 * CardLog. Overloads taking a tag append it after a hyphen, and any message object is logged
 * through toString().
 */
package com.didi.payment.creditcard.global.log

import android.util.Log

object CardLog {

    private const val TAG = "CardLog"

    @JvmStatic
    fun e(msg: Any) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: Any) {
        // With tag "Bind", this logs under "CardLog-Bind".
        Log.e("$TAG-$tag", msg.toString())
    }

    @JvmStatic
    fun i(msg: Any) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun i(tag: String, msg: Any) {
        Log.i("$TAG-$tag", msg.toString())
    }

    @JvmStatic
    fun d(msg: Any) {
        msg.toString()
    }

    @JvmStatic
    fun d(tag: String, msg: Any) {
        "$TAG-$tag"
        msg.toString()
    }
}
