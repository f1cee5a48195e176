/*
 * Checks whether a whole string matches a regex. A null or empty string or pattern returns false
 * before anything is compiled.
 */
package com.didiglobal.teemo.util

import android.text.TextUtils
import java.util.regex.Pattern

/**
 *正则匹配的工具类
 */
class RegUtils {

    companion object {
        fun regMatch(s: String?, reg: String?) : Boolean{
            if(TextUtils.isEmpty(s) || TextUtils.isEmpty(reg)){
                return false
            }
            return Pattern.compile(reg).matcher(s).matches()
        }
    }
}
