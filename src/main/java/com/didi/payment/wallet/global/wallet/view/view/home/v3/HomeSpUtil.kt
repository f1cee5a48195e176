/*
 * Opens the private "wallet_home_v3" preferences file through the hook utility with the
 * application context. It offers typed getters that fall back to a default and an accessor for an
 * editor; writes go through the save extensions.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.content.Context
import android.content.SharedPreferences

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

/**
 * use [getBoolean],[getString],[getInt]
 *
 */
class HomeSpUtil {
    companion object {
        private const val homeV3SpName = "wallet_home_v3"
        /**
         * Opened lazily on first access. When it is null, every getter returns its default and
         * editor returns null.
         */
        private val sp: SharedPreferences? by lazy { SharedPreferencesHookUtils.openPreferences(
            ApplicationContextProvider.getContext(), homeV3SpName, Context.MODE_PRIVATE
        ) }

        /**
         * A new editor on each call. The caller must apply or commit it.
         */
        fun editor(): SharedPreferences.Editor? = sp?.edit()

        fun getBoolean(key: String?, default: Boolean = false): Boolean {
            // Only getBoolean treats an empty key as missing. getString and getInt check only for
            // null.
            if (key.isNullOrEmpty()) return default
            return sp?.getBoolean(key, default) ?: default
        }

        fun getString(key: String?, default: String? = null): String? {
            if (key == null) {
                return default
            }
            return sp?.getString(key, default) ?: default
        }

        fun getInt(key: String?, default: Int = 0): Int {
            if (key == null) {
                return default
            }
            return sp?.getInt(key, default) ?: default
        }
    }
}
