/*
 * Reads and writes string and boolean values in one private preferences file named by PREF_NAME.
 * The file is fetched through SharedPreferencesHookUtils on every call, using the application
 * context.
 */
package com.didi.global.fintech.membership.utils

import android.content.Context
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

object PrefsStore {
    fun getStringPref(context: Context, key: String, defaultValue: String): String {
        return SharedPreferencesHookUtils
            .openPreferences(context.applicationContext, PREF_NAME, Context.MODE_PRIVATE)
            .getString(key, defaultValue) ?: defaultValue
    }

    fun setStringPref(context: Context, key: String, value: String) {
        SharedPreferencesHookUtils
            .openPreferences(context.applicationContext, PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean {
        return SharedPreferencesHookUtils
            .openPreferences(context.applicationContext, PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)
    }

    fun setBooleanPref(context: Context, key: String, value: Boolean) {
        SharedPreferencesHookUtils
            .openPreferences(context.applicationContext, PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(key, value)
            .apply()
    }

    @InternalApi
    private const val PREF_NAME = "membership"
}
