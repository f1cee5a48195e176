/*
 * The app's entry to the VoIP module: init and isInitialized go to VoipManager, handlePush takes a
 * call push, and report/reportValues send the module's own events through the configured host's
 * trackEvent (nothing is sent while no host is set). A push is written to the host's log; a push of
 * an incoming call (a JSON object with its "call_id", the caller's "nick_name" and "avatar", the
 * "order_id", "app_id", "site" and the ringing text "incoming_tip": names chosen here) becomes the
 * current call, ringing for the callee, and opens the call page. No RTC engine is in the build to
 * carry the call's audio.
 */
package voip.tip

import android.content.Context
import com.didichuxing.comp.telecom.biz.ui.voipcall.VoipBusinessActivity
import com.didichuxing.comp.telecom.core.CallManager
import com.didichuxing.comp.telecom.core.CallRole
import com.didichuxing.comp.telecom.core.CallState
import com.didichuxing.comp.telecom.core.VoipManager
import com.didichuxing.comp.telecom.core.voip.RoomInfo
import com.didichuxing.comp.telecom.core.voip.VoipAudioCall
import com.didichuxing.comp.telecom.core.voip.VoipCallModel
import org.json.JSONException
import org.json.JSONObject

object EventReporter {
    private const val TAG = "VoipPush"

    fun isInitialized(): Boolean = VoipManager.getInstance().isInitialized

    @JvmStatic
    fun init(context: Context, config: VoipManager.Config2) {
        VoipManager.getInstance().init(context, config)
    }

    /** type is 2 for a tapped notification and 1 for a link push. */
    @JvmStatic
    fun handlePush(context: Context, data: String?, type: Int) {
        VoipManager.getInstance().config.host?.recordLog(TAG, "type=$type data=$data")
        val model = parseCall(data) ?: return
        val current = CallManager.getInstance().currentCall as? VoipAudioCall
        // A push repeated for the call already under way only brings its page back.
        if (current == null || current.state == CallState.END_CALL || current.callId() != model.callId) {
            current?.hangUp()
            // No RTC engine sets the call up: the push itself makes it ring.
            val call = VoipAudioCall(model, CallRole.CALLEE)
            call.setState(CallState.INCOMING_CALL)
            call.setState(CallState.INCOME_RINGING)
        }
        VoipBusinessActivity.open(context, model.callId, VoipBusinessActivity.FROM_PUSH)
    }

    private fun parseCall(data: String?): VoipCallModel? {
        if (data.isNullOrEmpty()) {
            return null
        }
        return try {
            val json = JSONObject(data)
            val callId = json.optString("call_id")
            if (callId.isEmpty()) {
                null
            } else {
                VoipCallModel(
                    callId, RoomInfo(
                        json.optString("order_id"), json.optString("app_id"), json.optString("site"),
                        json.optString("nick_name"), json.optString("avatar").ifEmpty { null },
                        json.optString("incoming_tip").ifEmpty { null }, null, null
                    )
                )
            }
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun report(key: String, msg: String?, stack: String?) {
        val attrs = HashMap<String, Any>()
        msg?.let { attrs["msg"] = it }
        stack?.let { attrs["stack"] = it }
        VoipManager.getInstance().config.host?.trackEvent(key, attrs)
    }

    @JvmStatic
    fun reportValues(key: String, vararg values: String?) {
        val attrs = HashMap<String, Any>()
        values.forEachIndexed { i, v -> v?.let { attrs["value${i + 1}"] = it } }
        VoipManager.getInstance().config.host?.trackEvent(key, attrs)
    }
}
