/*
 * Builds a "width*height" pixel string from the display metrics, for example "1080*2340", and
 * keeps it in the singleton. Later calls return the cached value without reading the metrics
 * again.
 */
package com.didi.global.fintech.membership.utils

import android.content.Context

object ScreenSizeHelper {
    private var cachedScreenSize: String? = null

    fun getScreenSize(context: Context): String? {
        if (cachedScreenSize != null) return cachedScreenSize
        val metrics = context.resources.displayMetrics
        metrics?.let {
            cachedScreenSize = "${it.widthPixels}*${it.heightPixels}"
        }
        return cachedScreenSize
    }
}
