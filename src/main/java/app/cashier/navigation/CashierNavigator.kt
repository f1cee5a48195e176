/*
 * Navigation contract for the cashier. It checks pay state through a boolean callback, starts the
 * cashier screen with an optional Intent and request code, launches payment or a pay scene with a
 * result callback, and shows or hides a loading indicator.
 */
package app.cashier.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.user.facade.CashierResultCallback
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene

interface CashierNavigator {
    fun checkPayState(param: CashierParam, callback: ResultCallback2)
    fun startCashierWithIntent(activity: Activity, intent: Intent?, requestCode: Int?, param: CashierParam)
    fun startCashierForResult(fragment: Fragment, intent: Intent?, requestCode: Int?, param: CashierParam)
    fun launchPayment(activity: Activity, param: CashierParam, callback: CashierResultCallback?)
    fun startPayScene(activity: FragmentActivity, param: CashierParam, scene: CashierPayScene, callback: CashierResultCallback?)
    fun startPayForResult(activity: Activity, param: CashierParam, scene: CashierPayScene, requestCode: Int?)
    fun showLoading(context: Context?)
    fun dismissLoading()

    /**
     * Single-method callback that receives the boolean outcome of checkPayState.
     */
    interface ResultCallback2 {
        fun onResult(value: Boolean)
    }
}
