/*
 * Parses JSON text with Gson; blank or malformed text gives null instead of throwing. The forms
 * that name a scene also report a parse failure as that scene's exception (CashierTracker).
 */
package json

import cashier.track.CashierTracker
import com.google.gson.JsonParseException
import com.didi.payment.base.utils.ktx.GsonKtx
import java.lang.reflect.Type

object JsonCodec {

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            GsonKtx.gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun <T> fromJson(json: String?, clazz: Class<T>, scene: String): T? = fromJsonByType(json, clazz, scene)

    /** For generic types (a TypeToken's type), whose element type Gson can't see from a class. */
    fun <T> fromJsonByType(json: String?, type: Type, scene: String): T? {
        if (json.isNullOrBlank()) return null
        return try {
            GsonKtx.gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            CashierTracker.trackException(scene, "parse error: ${e.message}")
            null
        }
    }

    fun <T> parseByType(json: String?, type: Type): T? {
        if (json.isNullOrBlank()) return null
        return try {
            GsonKtx.gson.fromJson<T>(json, type)
        } catch (e: JsonParseException) {
            null
        }
    }
}
