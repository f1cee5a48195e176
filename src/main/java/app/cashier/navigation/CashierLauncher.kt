/*
 * Entry points for starting the cashier or a fast-pay flow from an Activity or Fragment. Each
 * takes a nullable requestCode plus a CashierParam or FastPayParam.
 */
package app.cashier.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.FastPayParam

/**
 * CashierLauncher 用于启动收银台和直接支付流程
 */
interface CashierLauncher {
    fun openCashierFromFragment(fragment: Fragment, requestCode: Int?, param: CashierParam)
    fun openFastPay(activity: Activity, requestCode: Int?, param: FastPayParam)
    fun startFastPay(activity: Activity, requestCode: Int?, param: FastPayParam)
    fun openCashier(activity: Activity, requestCode: Int?, param: CashierParam)
}
