/*
 * Gson TypeAdapter that reads untyped JSON into plain values: arrays become lists, objects become
 * LinkedTreeMaps that keep key order, and numbers become Int, Long or Double rather than Gson's
 * default Double. read recurses into nested arrays and objects, and write hands off to Gson's own
 * Object adapter.
 */
package com.didi.global.fintech.service.http

import androidx.annotation.RestrictTo
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ObjectTypeAdapter : TypeAdapter<Any>() {

    companion object {
        /**
         * Created on first write and shared by every instance of this adapter.
         */
        private val gson by lazy { Gson() }

        private val adapter: TypeAdapter<Any> by lazy {
            gson.getAdapter(Any::class.java)
        }
    }

    override fun write(out: JsonWriter, value: Any?) {
        adapter.write(out, value)
    }

    override fun read(source: JsonReader): Any? {
        // Any token not handled below, such as a name or the end of the document, throws
        // IllegalStateException.
        return when (val token = source.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = mutableListOf<Any?>()
                source.beginArray()
                while (source.hasNext()) {
                    list.add(read(source))
                }
                source.endArray()
                list
            }

            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedTreeMap<String, Any?>()
                source.beginObject()
                while (source.hasNext()) {
                    // A repeated name overwrites its earlier value.
                    map[source.nextName()] = read(source)
                }
                source.endObject()
                map
            }

            JsonToken.STRING -> source.nextString()

            JsonToken.NUMBER -> {
                // Reading the number as text lets the code pick the type. "1.5" gives Double 1.5,
                // "42" gives Int 42, and "3000000000" gives Long because it exceeds Int range.
                // Text without '.' that toLong cannot parse, such as exponent form, gives 0L.
                val value = source.nextString()
                if (value.contains(".")) {
                    try {
                        value.toDouble() // 直接转换，不判断是否有效
                    } catch (e: Exception) {
                        0.0 // 转换失败返回默认值
                    }
                } else {
                    try {
                        val longValue = value.toLong()
                        if (longValue in Int.MIN_VALUE..Int.MAX_VALUE) {
                            longValue.toInt()
                        } else {
                            longValue
                        }
                    } catch (e: Exception) {
                        0L
                    }
                }
            }

            JsonToken.BOOLEAN -> source.nextBoolean()
            JsonToken.NULL -> {
                source.nextNull()
                null
            }

            else -> throw IllegalStateException()
        }
    }
}
