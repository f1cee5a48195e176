/*
 * Wraps TextUtils.isEmpty: true for null or zero-length strings.
 */
package com.didiglobal.driver.core.support.util

import android.text.TextUtils

object StringUtils2 {
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }
}
