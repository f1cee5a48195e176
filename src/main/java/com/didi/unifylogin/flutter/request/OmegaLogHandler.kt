/*
 * Forwards a logging event from Flutter to LoginOMGLogUtil, along with the current scene id and
 * any extra parameters, then replies success at once. When the event is the login-start action and
 * a user is already logged in, a second tracking event is sent carrying the id from getOmegaId.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.api.LoginApiConfig
import com.didi.unifylogin.flutter.JsonResult
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginOMGLogUtil
import com.didichuxing.omega.sdk.OmegaSDK
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import store.LoginStore

class OmegaLogHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    fun reportOmegaLog() {
        val config = call.arguments as HashMap<String, String>
        val sceneId = LoginApiConfig.getSceneId()
        var extraParams: HashMap<String, String> = HashMap()
        // The nested extraParams map is read by converting the whole argument map to JSON and
        // parsing it as SyncLogParams. If that fails, the empty map stays and the event is still
        // reported.
        if (config.containsKey("extraParams")) {
            // Add extra params if has.
            try {
                val jsonStr = Gson().toJson(config)
                val params = Gson().fromJson(jsonStr, SyncLogParams::class.java)
                extraParams = params.getExtraParams()
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }

        val actionName: String? = config["actionName"]
        LoginOMGLogUtil.reportLog(context, actionName, extraParams, true, sceneId)
        reply(JsonResult.success())
        if (actionName != null
            && actionName == "ibt_start_login_ck"
            && LoginStore.getInstance().isLoggedIn
        ) {
            EventTracker("ibt_passport_error_login_start_en")
                .addParam("omega_id", OmegaSDK.getOmegaId())
                .track()
        }
    }
}
