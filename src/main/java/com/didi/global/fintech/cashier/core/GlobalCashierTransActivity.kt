/*
 * Runs a cashier payment scene behind a transparent theme and reports the outcome to the activity
 * that started it. initData reads the scene from the intent, and startPayment hands the cashier
 * parameters and that scene to CashierFacade, then waits for a CashierState callback. Every exit
 * goes through finishWithCode, which releases any presenter and returns an int "code" extra. No
 * presenter or view is created, so the activity shows nothing beyond its theme.
 */
package com.didi.global.fintech.cashier.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import cashier.view.PayBaseView
import cashier.view.PayPresenterBase
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.ui.R.style
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.facade.CashierResultCallback
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import state.CashierState

class GlobalCashierTransActivity : BaseCashierActivity<PayPresenterBase, PayBaseView>() {

    private var payScene: CashierPayScene = CashierPayScene.DEFAULT

    companion object {}

    override fun getLayoutId() = R.layout.activity_global_cashier_trans

    override fun initData() {
        super.initData()
        // The cast is non-null, so callers must put a CashierPayScene under "args_scene" or this
        // line throws instead of keeping DEFAULT.
        payScene = intent.getSerializableExtra("args_scene") as CashierPayScene
    }

    override fun startPayment() {
        super.startPayment()
        cashierParam?.run {
            CashierFacade.instance.startSceneWithResult(this@GlobalCashierTransActivity, this, this@GlobalCashierTransActivity.payScene, object: CashierResultCallback {
                override fun onCashierResult(cashierResult: CashierState) {
                    finishWithCode(cashierResult.status)
                }
            })
        } ?:
        run {
            // With no cashier parameters the flow ends at once with code 3, the same code a back
            // press returns.
            finishWithCode(3)
        }
    }

    private fun finishWithCode(code : Int){
        presenter?.release()

        val intent = Intent()
        intent.putExtras(Bundle().apply { putInt("code", code) })
        // The result code is always RESULT_OK, and the outcome travels only in the "code" extra,
        // for example 3 after a back press.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun createPresenter(): PayPresenterBase? {
        return null
    }

    override fun createView(): PayBaseView? {
        return null
    }

    /**
     * 界面采用透明样式
     */
    override fun initTheme() {
        // The brazil branch and the fallback pick the same transparent style, so only the global
        // theme differs.
        when {
            CashierFacade.instance.theme.global() -> {
                setTheme(style.GlobalCashierActivityTheme_for_global_transparent)
            }
            CashierFacade.instance.theme.brazil() -> {
                setTheme(style.GlobalCashierActivityTheme_for_99_transparent)
            }
            else -> {
                setTheme(style.GlobalCashierActivityTheme_for_99_transparent)
            }
        }
    }

    override fun onBackPressed() {
        finishWithCode(3)
        Toast.makeText(this,"测试用 退出toast", Toast.LENGTH_SHORT).show()
    }
}
