/*
 * Reports to Flutter whether passkeys can be used on this device, replying with the boolean
 * delivered by the availability check's callback.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import app.login.callback.GenericSuccessCallback
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CredentialCheckHandler (context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {

        try {
            val credentialManagerUtils = CredentialManagerUtils(getContext())
            credentialManagerUtils.checkPasskeyAvailability(object : GenericSuccessCallback<Boolean> {
                override fun onSuccess(data: Boolean) {
                    reply(data)
                }
            })
        }catch (e:Exception){
            // If creating the utility or starting the check throws, the answer is false.
            e.printStackTrace()
            reply(false)
        }


    }
}
