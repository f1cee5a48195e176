/*
 * Opens the MMKV key-value store registered under the given identifier.
 */
package app.storage

import com.tencent.mmkv.MMKV

object MmkvStore {
    fun openStore(withId: String): MMKV {
        return MMKV.mmkvWithID(withId)
    }
}
