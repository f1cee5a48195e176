/*
 * Routes cashier and fast-pay launches to three activities, and each one gets its parameter object
 * under the "args_param" extra. Every method uses startActivityForResult when a request code is
 * given and plain startActivity when it is null, so callers get a result only if they pass a code.
 * The class implements CashierLauncher and is registered under the "cashier" service alias.
 */
package app.cashier.route

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.cashier.navigation.CashierLauncher
import com.didi.global.fintech.cashier.fastpay.FastPayOrderActivity
import com.didi.global.fintech.cashier.fastpay.FastPaySettingActivity
import com.didi.global.fintech.cashier.fastpay.FastPaySyncActivity
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.FastPayParam
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "cashier")
class CashierRouter : CashierLauncher {

    /**
     * Starts from the fragment, so the result comes back to the fragment's onActivityResult rather
     * than to its host activity.
     */
    override fun openCashierFromFragment(fragment: Fragment, requestCode: Int?, param: CashierParam) {
        val intent = Intent(fragment.context, FastPaySyncActivity::class.java)
        intent.putExtra("args_param", param)
        // Inside apply, this is the non-null request code; the elvis branch runs only when
        // requestCode is null.
        requestCode?.apply {
            fragment.startActivityForResult(intent, this)
        } ?: fragment.startActivity(intent)
    }

    /**
     * Opens FastPayOrderActivity, building the same intent in both branches.
     */
    override fun openFastPay(activity: Activity, requestCode: Int?, param: FastPayParam) {
        requestCode?.let {
            val intent = Intent(activity, FastPayOrderActivity::class.java)
            intent.putExtra("args_param", param)
            activity.startActivityForResult(intent, requestCode)
        } ?: let {
            val intent = Intent(activity, FastPayOrderActivity::class.java)
            intent.putExtra("args_param", param)
            activity.startActivity(intent)
        }
    }

    /**
     * Same pattern as openFastPay, but it opens FastPaySettingActivity instead.
     */
    override fun startFastPay(activity: Activity, requestCode: Int?, param: FastPayParam) {
        requestCode?.let {
            val intent = Intent(activity, FastPaySettingActivity::class.java)
            intent.putExtra("args_param", param)
            activity.startActivityForResult(intent, requestCode)
        } ?: let {
            val intent = Intent(activity, FastPaySettingActivity::class.java)
            intent.putExtra("args_param", param)
            activity.startActivity(intent)
        }
    }

    /**
     * Same as openCashierFromFragment, but the result returns to the activity.
     */
    override fun openCashier(activity: Activity, requestCode: Int?, param: CashierParam) {
        val intent = Intent(activity, FastPaySyncActivity::class.java)
        intent.putExtra("args_param", param)
        requestCode?.apply {
            activity.startActivityForResult(intent, this)
        } ?: activity.startActivity(intent)
    }

}
