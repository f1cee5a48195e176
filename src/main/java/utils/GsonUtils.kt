/*
 * Serializes any object to JSON through one shared Gson instance (toJson2, GsonUtils.toJson).
 */
package utils

import com.google.gson.Gson
import java.lang.reflect.Type

@Volatile
private var gson: Gson = Gson()

fun Any.toJson2(type: Type = javaClass): String {
    return gson.toJson(this, type)
}

/** The same shared Gson for callers that name the object (null writes "null"). */
object GsonUtils {
    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** As toJson; an org.json array or object is written as its own JSON text. */
    @JvmStatic
    fun toJson2(value: Any?): String =
        if (value is org.json.JSONArray || value is org.json.JSONObject) value.toString() else toJson(value)
}
