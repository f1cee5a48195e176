package util

import org.json.JSONArray
import org.json.JSONObject

/**
 * Recursively converts org.json values into plain Kotlin collections: objects become maps and
 * arrays become lists. Nested values are unwrapped the same way through mutual recursion between
 * unwrapJson and the two converters.
 */
object JsonUtils {
    @JvmStatic
    fun unwrapJson(value: Any): Any? {
        var result: Any? = value
        if (value is JSONObject) {
            result = jsonObjectToMap(value)
        } else if (value is JSONArray) {
            result = jsonArrayToList(value)
        } else if (value == JSONObject.NULL) {
            result = null
        }
        return result
    }

    @JvmStatic
    fun jsonArrayToList(array: JSONArray): List<Any?> {
        val result: MutableList<Any?> = ArrayList<Any?>()
        val length = array.length()
        for (i in 0 until length) {
            result.add(unwrapJson(array.get(i)))
        }
        return result
    }

    @JvmStatic
    fun jsonObjectToMap(json: JSONObject): MutableMap<String?, Any?> {
        // LinkedHashMap keeps the keys in the order that json.keys() yields them.
        val result: MutableMap<String?, Any?> =
            LinkedHashMap<String?, Any?>()
        val keys: Iterator<String> = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = json.get(key)
            result.put(key, unwrapJson(value))
        }
        return result
    }
}
