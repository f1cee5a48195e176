/*
 * Exposes native actions to hybrid web pages as JS bridge methods: a KYC flow whose result goes
 * back as JSON, logout followed by a fresh login, and a KYC result notification. The
 * notification's events are held until the hosting activity is really finishing, and every
 * dispatch goes through a helper that moves it onto the main thread.
 */
package com.pribeno.diff_base.web

import android.app.Activity
import com.didi.drouter.service.k
import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import com.didi.payment.base.hybird.WalletBridgeInterface
import com.didi.payment.base.hybird.WalletCafResult
import com.didi.unifylogin.api.LoginApiConfig2
import java.lang.ref.WeakReference
import store.LoginStore
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import router.UrlRouter

class WalletBrBridgeModule(container: HybridableContainer) : JsBaseModule(container) {
    companion object {
        const val WALLET_BR_BRIDGE_MODULE = "WalletBrBridgeModule"
    }

    /**
     * The two wallet refresh events are always posted, and the finish event only for a non-null
     * payload. optInt gives 0 when kycResultStatus is missing or not numeric, so an empty object
     * posts a finish event with status 0.
     */
    private fun dispatchKycEventsIfNeeded(json: org.json.JSONObject?) {
        com.didi.payment.base.event.home.MapEventManager.postWalletEvent("wallet_home_update")
        com.didi.payment.base.event.home.MapEventManager.postWalletEvent("wallet_data_update")
        if (json != null) {
            val resultStatus = json.optInt("kycResultStatus")
            org.greenrobot.eventbus.EventBus.getDefault().post(com.didi.payment.base.event.KycFinishEvent(resultStatus))
        }
    }

    /**
     * Runs inline when already on the main thread and otherwise queues on a main-looper Handler,
     * so the posts are always made from the main thread.
     */
    internal fun dispatchKycEventsOnMain(json: org.json.JSONObject?) {
        val mainLooper = android.os.Looper.getMainLooper()
        if (android.os.Looper.myLooper() == mainLooper) {
            dispatchKycEventsIfNeeded(json)
        } else {
            android.os.Handler(mainLooper).post { dispatchKycEventsIfNeeded(json) }
        }
    }

    @Throws(JSONException::class)
    @com.didi.onehybrid.jsbridge.JsMethod("goKycCaf")
    fun goKycCaf(jsObject: JSONObject?, jsCallback: JsCallback?) {
        // This changes the caller's object in place; with a null payload nothing is added and null
        // is passed on.
        jsObject?.put("source", "unikyc")
        val serviceImpl: k<WalletBridgeInterface> = UrlRouter.build(WalletBridgeInterface::class.java)
        // If any step of this chained lookup yields null, bridgeFun is never invoked and
        // jsCallback is never called.
        serviceImpl.d("WalletCafGenerate")?.c()?.bridgeFun(jsObject) {
            val resultJson = JSONObject()
            // The code is "0" on success, the failure's type on failure and "cancel" on cancel;
            // cafResponseData is added only when the success list is non-null.
            when (it) {
                is WalletCafResult.SUCCESS -> {
                    resultJson.put("code", "0")
                    it.list?.let { l ->
                        val jsonArr = JSONArray()
                        l.forEach { json ->
                            jsonArr.put(json)
                        }
                        resultJson.put("cafResponseData", jsonArr)
                    }
                }
                is WalletCafResult.FAILURE -> {
                    resultJson.put("code", it.type)
                }
                is WalletCafResult.CANCEL -> {
                    resultJson.put("code", "cancel")
                }
            }
            jsCallback?.apply(resultJson)
        }
    }

    @JsMethod("callNativeLoginAndroid")
    fun requestLogout(jsObject: JSONObject?, jsCallback: JsCallback?)
    {
        // Logout, the store reset and the new login start run in that order, before this page's
        // activity is finished; without an activity the call does nothing.
        val activity = mHybridContainer.activity
        if (activity != null) {
            LoginApiConfig2.getInstance().logout(activity, "br-bridge-logOut")
            LoginStore.getInstance().reset()
            LoginApiConfig2.getInstance().startLogin(activity)

            if(!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }

    @JsMethod("walletKycResultNotification")
    fun walletKycResultNotification(jsObject: JSONObject?, jsCallback: JsCallback?) {
        val activity = mHybridContainer?.activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            // Activity already gone, send events immediately.
            dispatchKycEventsOnMain(jsObject)
            return
        }

        // Only a LifecycleOwner activity can be observed
        val lifecycleOwner = activity as? androidx.lifecycle.LifecycleOwner
        val lifecycle = lifecycleOwner?.lifecycle
        if (lifecycle == null) {
            // Can't attach observer, send events immediately as fallback
            dispatchKycEventsOnMain(jsObject)
            return
        }

        // The observer reaches the activity only through a weak reference, so if the reference is
        // cleared, onStop returns early and onDestroy is left to dispatch.
        val activityWeakRef = WeakReference(activity)
        // Ensures a single delivery: whichever callback dispatches first sets this flag and
        // removes the observer, so the events go out once per call.
        var handled = false

        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
                val currentActivity = activityWeakRef.get() ?: return
                
                // Check if activity is really being finished
                val isFinishing = currentActivity.isFinishing || currentActivity.isDestroyed
                
                // A stop that is not a finish, such as going to the background, leaves the
                // observer attached for a later stop or destroy.
                if (isFinishing && !handled) {
                    handled = true
                    owner.lifecycle.removeObserver(this)
                    dispatchKycEventsOnMain(jsObject)
                }
            }

            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                if (!handled) {
                    handled = true
                    owner.lifecycle.removeObserver(this)
                    dispatchKycEventsOnMain(jsObject)
                }
            }
        })
    }
}
