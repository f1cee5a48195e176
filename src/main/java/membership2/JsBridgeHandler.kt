/*
 * Declares the actions a hybrid page can trigger through the bridge. Each takes the host activity,
 * an optional JSON argument and an optional JsCallback. The companion adds two helpers that build
 * single-key JSON replies, and openKycCenter is declared to throw JSONException.
 */
package membership2

import android.app.Activity
import com.didi.onehybrid.jsbridge.JsCallback
import org.json.JSONException
import org.json.JSONObject

interface JsBridgeHandler {
    fun openLogin(activity: Activity, jsonObject: JSONObject?, callback: JsCallback?)
    @Throws(JSONException::class)
    fun openKycCenter(activity: Activity, jsonObject: JSONObject?, callback: JsCallback?)
    fun openPayment(activity: Activity, jsonObject: JSONObject?, callback: JsCallback?)
    fun openAccountCenter(activity: Activity, jsonObject: JSONObject?, callback: JsCallback?)
    fun openOrderList(activity: Activity, jsonObject: JSONObject?, callback: JsCallback?)
    fun openHelpCenter(activity: Activity,  jsonObject: JSONObject?, callback: JsCallback?)
    fun openCouponList(activity: Activity, jsonObject: JSONObject?, callback: JsCallback?)

    companion object {
        // Maps a nullable flag to a string value: only true gives "1", while false or null gives
        // "0", so toJsonFlag("ok", null) yields {"ok":"0"}; a failing put is swallowed and leaves
        // an empty object.
        fun toJsonFlag(key: String, b: Boolean?): JSONObject {
            val jsonObject = JSONObject()
            try {
                if (b == true) {
                    jsonObject.put(key, "1")
                } else {
                    jsonObject.put(key, "0")
                }
            } catch (e: Exception) {
            }
            return jsonObject
        }

        // Puts "1" when status is true and otherwise the given value; a null value makes put
        // remove the key, so the result is then empty.
        fun toJsonValue(key: String, status: Boolean?, value: String?): JSONObject {
            val jsonObject = JSONObject()
            try {
                if (status == true) {
                    jsonObject.put(key, "1")
                } else {
                    jsonObject.put(key, value)
                }
            } catch (e: Exception) {
            }
            return jsonObject
        }
    }
}
