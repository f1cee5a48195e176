/*
 * Runs one pay flow in a transparent activity and hands its result back to the caller.
 * `initParamData` reads a `CashierParam` and a unique id from the intent. `initData` starts
 * `GlobalCashierPayFragment` for the param's scene; it reads `cashierParam`, so `initParamData`
 * must run before it. The activity then waits for a result on the activity-scoped
 * `PayFlowResultDataVM` and returns it as `RESULT_OK`. Back presses are swallowed, and a recreated
 * instance closes at once rather than restarting the flow.
 */
package com.didi.global.fintech.cashier.core.uiless.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import logging2.AppLogger
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.GlobalCashierPayFragment
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.core.vm.PayFlowResultDataVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.ui.base.CashierBaseActivity
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import global.didi.pay.threeds.method.cybs.CybsInjector
import global.didi.pay.threeds.method.cybs.ICybs3DSInjectProvider

class CashierPayFlowHostActivity : CashierBaseActivity<CashierBaseVM>(),
    ICybs3DSInjectProvider {

    companion object {
        /**
         * Puts the result under "param_out_item_data" so the caller's `onActivityResult` can read
         * it, then closes; the result observer is its only caller.
         */
        private fun finishWithPayResult(
            activity: CashierPayFlowHostActivity,
            payResult: CPayResult,
        ) {
            val intent = Intent().apply {
                putExtra("param_out_item_data", payResult)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    private var cashierParam: CashierParam? = null
    private var uniqueId: String? = null
    private val injector: CybsInjector = CybsInjector()
    override fun getInjector(): CybsInjector = injector

    /**
     * Scoped to this activity, so anything that gets it from this activity posts into the same
     * result stream that closes it.
     */
    private val payFlowResultVM by viewModels<PayFlowResultDataVM>()

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_trans
    }

    override fun initData() {
        // The 3DS injector gets this activity before any fragment starts, so a 3DS step inside the
        // flow can use it.
        injector.onCreate(this)
        // If the param or its scene is missing, no fragment is started and the activity closes.
        if (cashierParam?.scene != null) {
            val param = cashierParam ?: return
            param.scene?.let {
                GlobalCashierPayFragment.create(this, param, it, null)
            }
        } else {
            finish()
        }
    }

    override fun initView() {
        //do nothing
    }

    override fun initListener() {
        // Back presses are swallowed while the pay flow is running
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppLogger.logError("intercept back key")
            }
        })
        // Each result event posted to the view model finishes the activity with that result.
        payFlowResultVM.resultLiveData.observe(this, EventObserver {
            finishWithPayResult(this, it)
        })
    }

    override fun initParamData(bundle: Bundle?) {
        // From API 33 the typed overload is used; older versions cast the untyped one. A missing
        // extra yields null either way.
        cashierParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "param_cashier_param",
                CashierParam::class.java
            )
        } else {
            intent.getSerializableExtra("param_cashier_param") as CashierParam?
        }
        uniqueId = intent.getStringExtra("param_unique_id")
    }

    override fun initTheme() {
        val theme = CashierFacade.getInstance().theme
        // The brazil branch and the fallback set the same transparent theme.
        when {
            theme.global() -> {
                setTheme(com.didi.global.fintech.cashier.ui.R.style.GlobalCashierActivityTheme_for_global_transparent)
            }

            theme.brazil() -> {
                setTheme(com.didi.global.fintech.cashier.ui.R.style.GlobalCashierActivityTheme_for_99_transparent)
            }

            else -> {
                setTheme(com.didi.global.fintech.cashier.ui.R.style.GlobalCashierActivityTheme_for_99_transparent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When recreated from saved state, report it and close right away
        if (savedInstanceState != null) {
            CashierTracker.trackException(
                "scene_pay_flow",
                "recreate"
            )
            // `finish` comes first, and `super.onCreate` gets null so saved fragment state is not
            // restored. The super call is still required by `Activity`.
            finish()
            super.onCreate(null)
            return
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The new intent is not applied; the running flow continues and the event is only tracked.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        CashierTracker.trackException(
            "scene_pay_flow",
            "repeat payment"
        )
    }

}
