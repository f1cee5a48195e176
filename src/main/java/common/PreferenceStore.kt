/*
 * App-wide flags kept in one preferences file of the application.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import com.didichuxing.driver.sdk.DriverApplication

/**
 * Keeps boolean flags in one private preferences file of the application, opening it on each call;
 * a flag never written reads as false.
 */
object PreferenceStore {
    private const val FILE_NAME = "common_preference_store"

    private fun prefs(): SharedPreferences =
        DriverApplication.getInstance().applicationContext
            .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        // apply() saves in the background, yet a getBoolean right after already sees the new
        // value.
        prefs().edit().putBoolean(key, value).apply()
    }
}
