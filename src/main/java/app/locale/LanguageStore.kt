/*
 * Persists per-locale language and locale choices, a config string and a same-config flag in one
 * SharedPreferences file named by NAME. Language and locale entries are keyed by the isSameConfig
 * value plus the user locale's language and country, so each combination gets its own slot.
 * getLanguageModel returns a LanguageModel only when the stored same-config flag is true and both
 * entries for that key are non-empty. Every read and write swallows exceptions: reads fall back to
 * false or an empty string, and failed writes are dropped.
 */
package app.locale

import android.content.Context
import android.text.TextUtils
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils
import com.global.didi.elvish.language.LanguageModel
import java.util.Locale

object LanguageStore {
    private const val NAME: String = "sp_elvlish_language"
    private val CONFIG_KEY: String = NAME + "_key_config"
    private val LANG_KEY: String = NAME + "_key_lang"
    private val LOCALE_KEY: String = NAME + "_key_locale"
    private val SAME_CONFIG_KEY: String = NAME + "_key_is_same_config"

    private fun readLanguage(context: Context, isSameConfig: Boolean, locale: Locale): String {
        // Example: isSameConfig true with Locale("en", "US") reads key
        // sp_elvlish_language_key_lang+true+en+US, so setLanguage must be called with the same
        // flag and locale to fill it.
        return readString(context, LANG_KEY + "+" + isSameConfig + "+" + locale.language + "+" + locale.country)
    }

    private fun readLocale(context: Context, isSameConfig: Boolean, locale: Locale): String {
        return readString(context, LOCALE_KEY + "+" + isSameConfig + "+" + locale.language + "+" + locale.country)
    }

    fun setConfig(context: Context, value: String) {
        writeString(context, CONFIG_KEY, value)
    }
    fun setLanguage(context: Context, setLang: String, isSameConfig: Boolean, userLocale: Locale) {
        writeString(context, 
            LANG_KEY + "+" + isSameConfig + "+" + userLocale.language + "+" + userLocale.country,
            setLang
        )
    }
    fun setLocale(context: Context, setLocale: String, isSameConfig: Boolean, userLocale: Locale) {
        writeString(context, 
            LOCALE_KEY + "+" + isSameConfig + "+" + userLocale.language + "+" + userLocale.country,
            setLocale
        )
    }
    fun setSameConfig(context: Context, isSameConfig: Boolean) {
        writeBoolean(context, SAME_CONFIG_KEY, isSameConfig)
    }
    fun getLanguageModel(
        context: Context,
        isSameConfig: Boolean,
        userLocale: Locale
    ): LanguageModel? {
        // The stored flag written by setSameConfig gates the lookup, while the isSameConfig
        // argument only selects the key; a flag that was never written reads as false, and the
        // method then returns null.
        if (isSameConfig(context)) {
            val language = readLanguage(context, isSameConfig, userLocale)
            val isLangEmpty = TextUtils.isEmpty(language)
            val locale = readLocale(context, isSameConfig, userLocale)
            val isLocaleEmpty = TextUtils.isEmpty(locale)
            if (!isLangEmpty && !isLocaleEmpty) {
                return LanguageModel(language, locale)
            }
        }
        return null
    }
    fun getConfig(context: Context): String {
        return readString(context, CONFIG_KEY)
    }
    private fun readBoolean(context: Context, key: String): Boolean {
        var bool = false
        try {
            bool = SharedPreferencesHookUtils.openPreferences(context, NAME, Context.MODE_PRIVATE)
                .getBoolean(key, false)
        } catch (e: Exception) {
        }
        return bool
    }
    private fun readString(context: Context, key: String): String {
        val str: String? = try {
            SharedPreferencesHookUtils.openPreferences(context, NAME,
                Context.MODE_PRIVATE
            )
                .getString(key, "")
        } catch (e: Exception) {
            "" 
        }
        // Missing keys and exceptions both yield an empty string, so callers never receive null.
        return str ?: ""
    }
    private fun writeBoolean(context: Context, key: String, value: Boolean) {
        try {
            SharedPreferencesHookUtils.openPreferences(context, NAME,
                Context.MODE_PRIVATE
            ).edit().putBoolean(key, value).commit()
        } catch (e: Exception) {
        }
    }
    private fun writeString(context: Context, key: String, value: String) {
        try {
            // commit() writes synchronously on the calling thread, and its boolean result is
            // ignored.
            SharedPreferencesHookUtils.openPreferences(context, NAME,
                Context.MODE_PRIVATE
            ).edit().putString(key, value).commit()
        } catch (e: Exception) {
        }
    }
    private fun isSameConfig(context: Context): Boolean {
        return readBoolean(context, SAME_CONFIG_KEY)
    }
}
