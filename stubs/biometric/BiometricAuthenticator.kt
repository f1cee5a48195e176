/*
 * Stand-in for the device-biometric SDK's entry (package renamed to `biometric`), written from its
 * callers. The SDK's server is not here; what runs on the device is the project's touch-id job:
 * given a context, authenticate asks BiometricChecker whether this device can do a strong
 * biometric check. If it can't, the answer is code UNAVAILABLE with the checker's message and
 * {"subCode", "subMessage"} as result; if it can, it sets up a OneSdk biometric run (the
 * request's one id, biz code and token; TYPE_GLOBAL_BIOMETRIC) and opens GlobalBiometricActivity,
 * and the run's end comes back as {"code", "message", "result"} with the OneSdk code (never the
 * server's success code 100000 or risk code 700361, which only the absent server gives). Called
 * without a context it uses the one the app's start-up gave OneSdk; with none, no check can run
 * and the answer is UNAVAILABLE. No token is cached and the device fingerprint (ddfp) is empty.
 */
package biometric

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.safety.onesdk.BIZ_TYPE
import com.didi.safety.onesdk.BottomBarView
import com.didi.safety.onesdk.ErrorCode
import com.didi.safety.onesdk.OneSdkParam
import com.didi.safety.onesdk.manager.OneSdkManager
import com.didi.security.globaltouchid.BiometricChecker
import com.didi.security.globaltouchid.GlobalBiometricActivity
import com.didiglobal.pay.rcv.bio.RcvBiometric
import com.google.gson.Gson
import org.json.JSONObject

object BiometricAuthenticator {

    const val UNAVAILABLE = -1

    @JvmStatic
    fun authenticate(context: Context?, request: RcvBiometric?, listener: BiometricResultListener?) {
        if (context == null) {
            listener?.onResult(
                JSONObject()
                    .put("code", UNAVAILABLE)
                    .put("message", "biometric authentication is not available")
            )
            return
        }
        val info = BiometricChecker.checkBiometricInfo(context)
        if (info.code != ErrorCode.SUCCESS.code) {
            listener?.onResult(
                JSONObject()
                    .put("code", UNAVAILABLE)
                    .put("message", info.message)
                    .put("result", JSONObject().put("subCode", info.subCode).put("subMessage", info.subMessage))
            )
            return
        }
        // RcvBiometric keeps its fields private; they are read as the SDK reads a request, as JSON.
        val fields = request?.let { Gson().toJsonTree(it).asJsonObject }
        OneSdkManager.setSdkParam(OneSdkParam().apply {
            bizType = BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC
            oneId = fields?.get("oneId")?.asString
            token = fields?.get("token")?.asString
            bizCode = fields?.get("bizCode")?.asString?.toIntOrNull() ?: 0
        })
        OneSdkManager.setResultCallback(BottomBarView { result ->
            listener?.onResult(
                JSONObject()
                    .put("code", result.code)
                    .put("message", result.message)
                    .put("result", result.result)
            )
        })
        val intent = Intent(context, GlobalBiometricActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun authenticate(request: RcvBiometric?, listener: BiometricResultListener?) {
        authenticate(OneSdkManager.getContext(), request, listener)
    }

    @JvmStatic
    fun cachedToken(): Any? = null

    @JvmStatic
    fun getDdfp(): String = ""
}
