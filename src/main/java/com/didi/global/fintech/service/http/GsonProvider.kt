/*
 * The fintech modules' shared Gson: one instance for turning models into JSON text and back.
 */
package com.didi.global.fintech.service.http

import com.google.gson.Gson

object GsonProvider {
    @JvmStatic
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)
}
