/*
 * Wraps MMKV key-value storage by store ID and exposes the font store name, key names and type
 * codes through getters.
 */
package app.font

import com.tencent.mmkv.MMKV

object FontInfoStore {
    private val STORE_NAME: String = "app_font_info"
    private val KEY_TYPE: String = "font_type"
    private val KEY_NAME: String = "font_name"
    private val KEY_FILE_SIZE: String = "font_file_size"
    private val KEY_URL: String = "font_url"

    /**
     * Type codes are only exposed through getters; nothing in this object interprets them.
     */
    private val TYPE_ONLINE: Int = 2
    private val TYPE_LOCAL: Int = 1
    private val DEFAULT_TYPE: Int = 0

    fun getStoreName(): String {
        return STORE_NAME
    }


    fun getKeyType(): String {
        return KEY_TYPE
    }


    fun getKeyName(): String {
        return KEY_NAME
    }


    fun getKeyFileSize(): String {
        return KEY_FILE_SIZE
    }


    fun getKeyUrl(): String {
        return KEY_URL
    }


    fun getTypeLocal(): Int {
        return TYPE_LOCAL
    }


    fun getTypeOnline(): Int {
        return TYPE_ONLINE
    }


    fun getDefaultType(): Int {
        return DEFAULT_TYPE
    }

    /**
     * Stores or replaces the value under the key in the MMKV instance named by storeName.
     */
    fun putStringValue(storeName: String?, key: String?, value: String?) {
        val mmkv = MMKV.mmkvWithID(storeName)
        mmkv.encode(key, value)
    }

    /**
     * Returns defaultValue when mmkvWithID gives no instance; otherwise decodeString supplies the
     * default for a missing key.
     */
    fun getStringValue(storeName: String?, key: String?, defaultValue: String): String {
        val mmkv = MMKV.mmkvWithID(storeName)
        return if (mmkv != null) {
            mmkv.decodeString(key, defaultValue) ?: defaultValue
        } else {
            defaultValue
        }
    }

    fun putIntValue(storeName: String?, key: String?, value: Int) {
        val mmkv = MMKV.mmkvWithID(storeName)
        mmkv.encode(key, value)
    }

    /**
     * Same fallback as getStringValue: a missing instance or key yields defaultValue.
     */
    fun getIntValue(storeName: String?, key: String?, defaultValue: Int): Int {
        val mmkv = MMKV.mmkvWithID(storeName)
        return mmkv?.decodeInt(key, defaultValue) ?: defaultValue
    }
}
