/*
 * Parses JSON text with Gson; blank or malformed text gives null instead of throwing.
 */
package json

import com.google.gson.JsonParseException
import com.didi.payment.base.utils.ktx.GsonKtx

object JsonCodec {

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            GsonKtx.gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }
}
