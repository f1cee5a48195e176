/*
 * App helpers of the call module: the name the app shows under its icon (its label).
 */
package com.didichuxing.comp.telecom.biz.util

import android.content.Context

object AppUtils {
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
