/*
 * Watches activity creation and, for wallet activities launched with a skuId extra, asks
 * ISkuFreezeService for freeze details and shows them in a two-button drawer dialog. register
 * installs the callbacks once per process, getting an Application from any Context. Either button
 * logs a click event and finishes the activity; the confirm button may first open confirmLink.
 */
package com.didi.payment.base.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.didi.payment.base.service.ISkuFreezeService
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.ktx.isWalletActivity
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import router.UrlRouter

class SkuFrozenLifecycle : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Checked before the lock and again inside it, so concurrent callers register at most
         * once; volatile makes the write visible to other threads.
         */
        @Volatile
        private var hasRegister = false
        private var registerLock = ByteArray(0)
        fun register(context: Context?) {
            if (context == null || hasRegister) return
            synchronized(registerLock) {
                if (hasRegister) return
                // Errors are swallowed and hasRegister stays false, so a later call can try again.
                runCatching {
                    // Accepts the Application itself or any context whose applicationContext is
                    // one; otherwise nothing is registered.
                    val application = context as? Application
                            ?: context.applicationContext as? Application
                    application?.let {
                        it.registerActivityLifecycleCallbacks(SkuFrozenLifecycle())
                        hasRegister = true
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!activity.isWalletActivity()) return
        activity.intent?.let { intent ->
            var skuid = -1
            var contain: Boolean? = null
            try {
                contain = intent.extras?.containsKey("skuId")
                skuid = intent.extras?.getInt("skuId") ?: -1
            } catch (e: Exception) {
            }

            // Only a present key starts the lookup; null, when there are no extras, counts as
            // absent.
            if (contain == true) {
                // Shared by both click handlers, which add button_name before sending; the skuid
                // entry is always "1", not the id.
                val trackParams = mutableMapOf("skuid" to "1")
                // The callback can arrive after the activity has begun finishing or has been
                // destroyed; that case shows no dialog.
                UrlRouter.buildService(ISkuFreezeService::class.java)
                        .getService()
                        .getFreezeInfo(skuid) { dialog ->
                            if (activity.isFinishing || activity.isDestroyed) return@getFreezeInfo
                            val bridge = WalletDrawerContent.Builder().apply {
                                setHorizontalAction(true)
                                setTitle(dialog.title ?: "")
                                setContent(dialog.desc ?: "")
                                // Null fields become empty strings; confirm goes on the second
                                // button, cancel on the first.
                                secondBtnText = dialog.confirmBtn ?: ""
                                firstBtnText = dialog.cancelBtn ?: ""
                                setSecondClickListener {
                                    if (!dialog.confirmLink.isNullOrEmpty()) {
                                        UrlRouter.buildUrl(dialog.confirmLink).start(activity)
                                    }
                                    trackParams["button_name"] = secondBtnText.toString()
                                    FinOmegaSDK.trackEvent("fin_sku_freeze_popup_ck", trackParams)
                                    activity.finish()
                                }
                                setFirstClickListener {
                                    trackParams["button_name"] = firstBtnText.toString()
                                    FinOmegaSDK.trackEvent("fin_sku_freeze_popup_ck", trackParams)
                                    activity.finish()
                                }
                            }
                            WalletDialog.configDrawer(activity,bridge,false,false).show()
                            // Sent once the dialog is shown; clicks are tracked separately under
                            // the _ck event.
                            FinOmegaSDK.trackEvent("fin_sku_freeze_popup_sw", "skuid","1")
                        }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
