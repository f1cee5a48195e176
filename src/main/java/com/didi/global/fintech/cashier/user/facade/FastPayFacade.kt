/*
 * Process-wide singleton that forwards fast-pay requests to a CashierLauncher resolved once when
 * INSTANCE is built. The FastPayParam methods pass straight through. The CashierParam variants
 * first report an entry tagged with the FAST_PAY scene plus the from_type and pay_scene extras.
 * Every launch silently does nothing if no launcher was resolved.
 */
package com.didi.global.fintech.cashier.user.facade

import android.app.Activity
import androidx.fragment.app.Fragment
import app.cashier.navigation.CashierLauncher
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.global.fintech.cashier.user.model.FastPayParam
import com.didichuxing.foundation.spi.ServiceLoader
import com.didi.payment.base.tracker.PayTracker

class FastPayFacade private constructor() {
    private var fastPayModule: CashierLauncher? = null
    init {
        // Runs once, because the instance is created eagerly in the companion; a null result
        // leaves every start method inert.
        fastPayModule = ServiceLoader.create(CashierLauncher::class.java).getProvider()
    }
    companion object {
        private val INSTANCE = FastPayFacade()
        @JvmStatic
        fun getInstance(): FastPayFacade {
            return INSTANCE
        }


    }
    fun startFastPay(activity: Activity, requestCode: Int, param:FastPayParam){
        fastPayModule?.openFastPay(activity, requestCode, param)
    }
    fun startFastPayWithResult(activity: Activity, requestCode: Int, param:FastPayParam){
        fastPayModule?.startFastPay(activity, requestCode, param)
    }
    fun startFastPayCashier(activity: Activity, requestCode: Int, param:CashierParam){
        // Absent extras become null, but a non-String value under from_type or pay_scene makes the
        // as String? cast throw ClassCastException.
        PayTracker.reportEntryDetailed(param.getBizLine(),param.getExtras()["from_type"] as String?,param.getExtras()["pay_scene"] as String?,
                CashierPayScene.FAST_PAY.name4UT, activity)
        fastPayModule?.openCashier(activity, requestCode, param)
    }
    fun startFastPayFromFragment(fragment: Fragment, requestCode: Int, param:CashierParam){
        // fragment.activity is null for a detached fragment and is passed to the tracker
        // unchanged.
        PayTracker.reportEntryDetailed(param.getBizLine(),param.getExtras()["from_type"] as String?,param.getExtras()["pay_scene"] as String?,
                CashierPayScene.FAST_PAY.name4UT, fragment.activity)
        fastPayModule?.openCashierFromFragment(fragment, requestCode, param)
    }
}
