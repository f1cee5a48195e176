/*
 * The bill amount editing of the boleto payment. The editing page itself is not in the first
 * commit; what the detail page uses is its MetaData: the bill's metadata JSON as the order request
 * carries it, whose price (in cents) follows the amount the payer enters. Every other field of the
 * metadata is kept as it came.
 */
package com.didi.payment.utilities.editAmount

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CsEditAmountActivity {

    @JsonAdapter(MetaData.Adapter::class)
    class MetaData {
        var price: Long? = null
        private var fields = JsonObject()

        class Adapter : TypeAdapter<MetaData>() {
            override fun write(out: JsonWriter, value: MetaData?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val json = value.fields.deepCopy()
                if (value.price != null) json.addProperty("price", value.price) else json.remove("price")
                com.google.gson.internal.Streams.write(json, out)
            }

            override fun read(reader: JsonReader): MetaData {
                val meta = MetaData()
                val json = JsonParser.parseReader(reader)
                if (json.isJsonObject) {
                    meta.fields = json.asJsonObject
                    val price = meta.fields.get("price")
                    meta.price = if (price != null && price.isJsonPrimitive) price.asLong else null
                }
                return meta
            }
        }
    }
}
