/*
 * Answers a Flutter call by creating a random UUID as the login session id and storing it in
 * LoginApiConfig. It then replies with a JSON object that carries that id and a success flag.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.api.LoginApiConfig
import com.didi.unifylogin.flutter.JsonResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import org.json.JSONObject

class CreateLoginSessionHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    fun createLoginSession() {
        try {
            val sessionId = UUID.randomUUID().toString()
            // Stored before the reply, so code that reads LoginApiConfig.loginSessionId, such as
            // LinkPhoneAvailableHandler, sees it once Flutter has the answer. Each call overwrites
            // the previous id.
            LoginApiConfig.setLoginSessionId(sessionId)

            val jsonObj = JSONObject()
            jsonObj.put("login_sessionid", sessionId)
            jsonObj.put("success", true)
            reply(jsonObj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            reply(JsonResult.messageError("Failed to create login session id"))
        }
    }
}
