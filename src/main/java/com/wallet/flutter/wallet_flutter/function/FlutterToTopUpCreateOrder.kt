/*
 * Handles a Flutter call by showing a panel through an ActivityNavigator from UrlRouter and
 * answering the Dart side with a single boolean. The host activity must exist and be a
 * LifecycleOwner; otherwise false is returned at once. A lifecycle observer reports each onStart
 * to PluginRegistry2. A one-shot activity-result listener answers true and, on RESULT_OK,
 * relaunches through the navigator with callbacks that set the result and finish the activity. The
 * panel callback answers false, and resultSent lets whichever reply comes first win.
 */
package com.wallet.flutter.wallet_flutter.function

import app.callback.ActionCallback
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import app.flutter.PluginRegistry2
import app.flutter.addLifecycleObserver
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import router.UrlRouter
import app.bridge2.ActivityNavigator

class FlutterToTopUpCreateOrder : ActivityMethodHandler {

    /**
     * Shared by the panel callback and the activity-result listener of one call.
     */
    private var resultSent = false

    // 每次调用只回传一次结果
    private fun replyOnce(result: MethodChannel.Result, value: Boolean) {
        // Later replies are dropped, so the same Result is never answered twice.
        if (resultSent) return
        resultSent = true
        result.success(value)
    }

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val loader = UrlRouter.build(ActivityNavigator::class.java)
        loader.d("walletFlutter")
        val navigator = loader.c() as ActivityNavigator?
        if (navigator == null) { result.success(false); return }

        // Reset before registering callbacks so a previous call's reply does not block this one;
        // the early returns above reply directly without using it.
        resultSent = false
        val activity = bindingOwner.activityBinding?.activity
        if (activity == null) { result.success(false); return }
        val lifecycleOwner = activity as? LifecycleOwner ?: run {
            result.success(false)
            return
        }

        // onStart 时通知 PluginRegistry2
        bindingOwner.addLifecycleObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                PluginRegistry2.notifyResumed(pluginBindingId)
            }
        })

        // 注册 onActivityResult 监听
        val binding = bindingOwner.activityBinding
        binding?.addActivityResultListener(object : PluginRegistry.ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
                // Removed first, so only the first activity result after this call is handled.
                binding.removeActivityResultListener(this)
                replyOnce(result, true)
                if (resultCode == Activity.RESULT_OK) {
                    // One SetResultCallback fills four callback slots, and the last slot finishes
                    // the activity instead.
                    val callback = SetResultCallback(activity)
                    navigator.startActivityForResult(
                        activity, requestCode, intent,
                        callback,
                        callback,
                        null,
                        callback,
                        callback,
                        FinishActivityCallback(activity)
                    )
                }
                // Returning false does not mark the result as consumed, so other registered
                // listeners still receive it.
                return false
            }
        })

        // show panel，回调时回传 false
        val args = call.arguments as? HashMap<String, Any>
        // If the result listener has already answered true, this false is dropped by replyOnce.
        navigator.showPanel(activity, lifecycleOwner, args) {
            replyOnce(result, false)
        }
    }

    private class FinishActivityCallback(private val activity: Activity) : ActionCallback {
        override fun execute() { activity.finish() }
    }

    private class SetResultCallback(private val activity: Activity) : ActionCallback {
        override fun execute() {
            // setResult runs only when the launching intent carries this extra; the default of -1
            // means it is absent and nothing is set.
            val requestCode = activity.intent.getIntExtra("DRouter_start_activity_request_code", -1)
            if (requestCode != -1) {
                activity.setResult(requestCode)
            }
        }
    }

}
