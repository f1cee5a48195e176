/*
 * Starts a passkey sign-in for a Flutter call. It builds a request JSON from the domain and
 * session id arguments and hands it to CredentialManagerUtils.signIn. PasskeyFetchCallback
 * delivers the reply later.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PasskeyFetchHandler(
    context: Context,
    call: MethodCall,
    result: MethodChannel.Result
) : BaseMethodHandler(
    context, call, result
) {

    fun fetchPasskeys() {
        val config = call.arguments as HashMap<String, String>
        // Absent keys become empty strings rather than null.
        val sessionId = config["sessionId"] as String? ?: ""
        val domain = config["domain"] as String? ?: ""
        val passkeyUtils = CredentialManagerUtils(context)
        passkeyUtils.signIn(
            passkeyUtils.buildRegistrationRequestJson(domain, sessionId),
            PasskeyFetchCallback(sessionId, this)
        )
    }
}
