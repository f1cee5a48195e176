/*
 * Turns the raw passkey response stream into a PasskeyResponse and keeps the full JSON next to it.
 * The body is read into one string and parsed twice. The first pass maps it into the typed
 * response through the shared GsonAdapter. The second pass parses it into a generic JsonObject
 * stored as rawJson, so fields the typed class lacks stay reachable. Any failure is tracked as an
 * invalid-JSON error, clears lastJson and is rethrown as JsonSyntaxException.
 */
package com.didi.unifylogin.flutter.request

import android.util.Log
import com.didi.unifylogin.base.net.BaseResponseDeserializer
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse
import com.didichuxing.foundation.gson.GsonAdapter
import com.didichuxing.foundation.io.IoUtils
import com.didichuxing.omega.sdk.Tracker
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.io.InputStream
import java.io.InputStreamReader

class PasskeyDeserializer : BaseResponseDeserializer<PasskeyResponse>(PasskeyResponse::class.java) {

    private val gsonAdapter = GsonAdapter()

    override fun deserialize(input: InputStream): PasskeyResponse? {
        var resbody: PasskeyResponse? = null
        try {
            val readToString = IoUtils.readToString(InputStreamReader(input))

            // Only the length of the body is logged, never its content.
            Log.e("PasskeyDeserializer", "原始JSON数据长度: ${readToString?.length}")

            val mGson = Gson()
            resbody = gsonAdapter.gson.fromJson(readToString, PasskeyResponse::class.java)
            // rawJson holds every field of the body, including those PasskeyResponse does not
            // declare.
            resbody.rawJson = mGson.fromJson(readToString, JsonObject::class.java)

            return resbody
        } catch (e: java.lang.Exception) {
            Tracker.trackError("Login", "invalid_json_rsp", "", "", null)
            e.printStackTrace()
            // lastJson is cleared so a failed parse leaves no earlier body in place before the
            // exception propagates.
            lastJson = ""
            throw JsonSyntaxException(e.message)
        }
    }
}
