/*
 * Launches another installed app by package name and replies with a boolean: false when the name
 * is missing or starting it throws, otherwise true.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LaunchAppHandler(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseMethodHandler(context, call, result) {

    override fun handleRequest() {
        val packageName = getMethodCall().argument<String>("packageName")
        if (packageName == null) {
            reply(false)
            return
        }
        try {
            val launchIntent = getContext().packageManager.getLaunchIntentForPackage(packageName)
            if(launchIntent!=null){
                getContext().startActivity(launchIntent)
            }
            // True is sent even when the package has no launch intent and nothing was started.
            reply(true)
        }catch (e:Exception){
            e.printStackTrace()
            reply(false)
        }
    }
}
