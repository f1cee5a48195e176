/*
 * Handles the user's return to the cashier after the SOFI flow was minimized, along with pay codes
 * posted to PayResultHolder, and turns both into SofiPayResultCallback calls.
 * SofiPayActionVM.enabled works as a one-shot flag: it is cleared on create, and when found set on
 * resume it is cleared again before the login state is checked. A resume while not logged in
 * yields a cancelled-payment result. Each pay code is reported first; then 1 yields a cancel
 * result and any other code yields onFailure.
 */
package com.didi.global.fintech.cashier.core.processor

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.result.CPayResultFactory
import logging2.AppLogger
import app.login.LoginState
import app.payresult.PayResultHolder
import router.UrlRouter
import cashier.callback.SofiPayListener
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.core.vm.SofiPayActionVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.user.facade.CashierFacade

/**
 * SOFI 页面最小化监听回调处理
 */
class SofiPayResultProcessor(
    private val callback: SofiPayResultCallback,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : SofiPayListener {

    companion object {}

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Clearing the flag here means resumes after creation do nothing until enabled is
                // set again.
                ViewModelProvider(viewModelStoreOwner)[SofiPayActionVM::class.java].enabled = false
            }

            override fun onDestroy(owner: LifecycleOwner) {
                AppLogger.logInfo("PaySyncSofiPayActionProcessor onDestroy")
                lifecycleOwner.lifecycle.removeObserver(this)
            }

            @SuppressLint("WrongConstant")
            override fun onResume(owner: LifecycleOwner) {
                AppLogger.logInfo("PaySyncSofiPayActionProcessor onResume")
                ViewModelProvider(viewModelStoreOwner)[SofiPayActionVM::class.java].apply {
                    // Clearing enabled before the check means each time it is set, at most one
                    // resume acts on it.
                    if (enabled) {
                        enabled = false
                        val loginState: LoginState? =
                            UrlRouter.load(LoginState::class.java).get()
                        // 3: logged in
                        if (loginState == null || loginState.status != 3) {
                            // A missing login state is tracked as status -1.
                            CashierTracker.trackException("scene_sofi", "login_status = ${loginState?.status ?: -1}")
                            callback.onResult(CPayResultFactory.cancelPaymentAlt(CashierFacade.instance.application))
                        }
                    }
                }
            }
        })
        observePayCode()
    }

    private fun observePayCode() {
        PayResultHolder.result.observe(lifecycleOwner, EventObserver{
            reportPayCode(it)
            if (it != 1) {
                callback.onFailure()
            } else {
                callback.onResult(CPayResultFactory.cancelPaymentAlt(CashierFacade.instance.application))
            }
        })
    }

    /**
     * 上报 SOFI pay_code 信息
     * */
    private fun reportPayCode(payCode:Int){
        // For pay code 2, the map holds scence=cashier2_sofi_pay_result and msg=pay_code:2, and
        // the whole map goes to reportCommonException.
        hashMapOf<String, String>().apply {
            this["scence"] = "cashier2_sofi_pay_result"
            this["msg"] = "pay_code:"+payCode

        }.apply {
            CashierTracker2.reportCommonException(this)
        }
    }

}
