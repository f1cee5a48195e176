/*
 * Starts passkey registration for a Flutter call. The argument map is turned into a
 * PasskeyRegisterBean, fields it lacks are filled from the raw map, and CredentialManagerUtils is
 * asked to create the passkey. The outcome arrives later on PasskeyRegisterCallback, which replies
 * through this handler's result. Only exceptions thrown before that hand-off are answered here.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.base.net.pojo.response.PasskeyRegisterBean
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PasskeyRegisterHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    /**
     * Null becomes an empty string, so every fallback value below is non-null.
     */
    private fun stringOrEmpty(obj: Any?): String {
        if (obj == null) {
            return ""
        }
        return if (obj is String) obj else obj.toString()
    }

    fun registerPasskey() {
        val config = call.arguments as HashMap<String, String>
        val domain = stringOrEmpty(config["domain"])
        val sessionId = stringOrEmpty(config["sessionId"])
        val userId = stringOrEmpty(config["userId"])
        val userName = stringOrEmpty(config["userName"])
        val appName = stringOrEmpty(config["appName"])
        try {
            // Writing the map to JSON and reading it back fills bean fields whose names match
            // keys. Keys the bean lacks are dropped, and absent keys leave fields null.
            val jsonStr = Gson().toJson(config)
            val bean = Gson().fromJson(jsonStr, PasskeyRegisterBean::class.java)
            if (bean.domain == null) {
                bean.domain = domain
            }
            if (bean.userId == null) {
                bean.userId = userId
            }
            if (bean.sessionId == null) {
                bean.sessionId = sessionId
            }
            if (bean.userName == null) {
                bean.userName = userName
            }
            // The !! assertions hold because userId, userName and domain were each given a
            // non-null fallback just above.
            CredentialManagerUtils(context).createPassKey(
                bean.userId!!,
                bean.userName!!,
                bean.domain!!,
                bean.sessionId,
                appName,
                bean.credentialIds,
                PasskeyRegisterCallback(sessionId, userId, userName, this)
            )
        } catch (e: Exception) {
            result.success(JsonResult.messageError(e.message))
            e.printStackTrace()
        }
    }
}
