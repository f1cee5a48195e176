/*
 * Single-operation contract for launching payment from an Activity, reporting through an optional
 * CashierResultCallback.
 */
package app.cashier.navigation

import android.app.Activity
import com.didi.global.fintech.cashier.user.facade.CashierResultCallback
import com.didi.global.fintech.cashier.user.model.CashierParam

interface PayLauncher {
    fun launchPay(activity: Activity, param: CashierParam, callback: CashierResultCallback?)
}
