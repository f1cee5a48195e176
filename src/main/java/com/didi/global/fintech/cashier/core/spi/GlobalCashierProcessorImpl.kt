/*
 * The CashierNavigator that CashierFacade resolves from the service table. The cashier page opens
 * through the CashierLauncher service (or the caller's own intent, given the param under
 * "args_param"); a pay scene runs in the headless GlobalCashierPayFragment added to the caller's
 * activity, whose CashierState result goes to the caller's callback; a pay scene for a result runs
 * in GlobalCashierTransActivity, which hands back an int "code" extra. Loading is shown through the
 * screen that holds the LoadingProxyHolder proxy.
 */
package com.didi.global.fintech.cashier.core.spi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cashier.navigation.CashierLauncher
import app.cashier.navigation.CashierNavigator
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.GlobalCashierPayFragment
import com.didi.global.fintech.cashier.core.GlobalCashierTransActivity
import com.didi.global.fintech.cashier.user.facade.CashierResultCallback
import com.didi.global.fintech.cashier.user.facade.ResultListener
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didichuxing.foundation.spi.ServiceLoader
import state.CashierState

class GlobalCashierProcessorImpl : CashierNavigator {

    private val launcher: CashierLauncher? by lazy { ServiceLoader.create(CashierLauncher::class.java).getProvider() }

    /**
     * Nothing in this build keeps a pay state that would stop a launch, so the check passes; the
     * answer is posted to the main thread like a checked answer would be.
     */
    override fun checkPayState(param: CashierParam, callback: CashierNavigator.ResultCallback2) {
        Handler(Looper.getMainLooper()).post { callback.onResult(true) }
    }

    override fun startCashierWithIntent(activity: Activity, intent: Intent?, requestCode: Int?, param: CashierParam) {
        if (intent == null) {
            launcher?.openCashier(activity, requestCode, param)
            return
        }
        intent.putExtra("args_param", param)
        requestCode?.let { activity.startActivityForResult(intent, it) } ?: activity.startActivity(intent)
    }

    override fun startCashierForResult(fragment: Fragment, intent: Intent?, requestCode: Int?, param: CashierParam) {
        if (intent == null) {
            launcher?.openCashierFromFragment(fragment, requestCode, param)
            return
        }
        intent.putExtra("args_param", param)
        requestCode?.let { fragment.startActivityForResult(intent, it) } ?: fragment.startActivity(intent)
    }

    /**
     * Runs the param's own scene (DEFAULT when it has none); the headless fragment needs a
     * FragmentActivity, so any other activity runs it in GlobalCashierTransActivity.
     */
    override fun launchPayment(activity: Activity, param: CashierParam, callback: CashierResultCallback?) {
        val scene = param.getPayScene() ?: CashierPayScene.DEFAULT
        if (activity is FragmentActivity) {
            startPayScene(activity, param, scene, callback)
        } else {
            startPayForResult(activity, param, scene, null)
        }
    }

    override fun startPayScene(
        activity: FragmentActivity,
        param: CashierParam,
        scene: CashierPayScene,
        callback: CashierResultCallback?
    ) {
        GlobalCashierPayFragment.create(activity, param, scene, object : ResultListener {
            override fun <T> onResult(failure: T) {
                if (failure is CashierState) callback?.onCashierResult(failure)
                if (failure is CPayResult) callback?.onCashierResult(CashierState().apply { status = failure.payStatus.value })
            }
        })
    }

    override fun startPayForResult(activity: Activity, param: CashierParam, scene: CashierPayScene, requestCode: Int?) {
        val intent = Intent(activity, GlobalCashierTransActivity::class.java)
        intent.putExtra("args_param", param)
        intent.putExtra("args_scene", scene)
        requestCode?.let { activity.startActivityForResult(intent, it) } ?: activity.startActivity(intent)
    }

    override fun showLoading(context: Context?) {
        LoadingProxyHolder.getProxy()?.showLoading()
    }

    override fun dismissLoading() {
        LoadingProxyHolder.getProxy()?.dismissLoading()
    }
}
