/*
 * Serializes any object to JSON through one shared Gson instance.
 */
package utils

import com.google.gson.Gson
import java.lang.reflect.Type

@Volatile
private var gson: Gson = Gson()

fun Any.toJson2(type: Type = javaClass): String {
    return gson.toJson(this, type)
}
