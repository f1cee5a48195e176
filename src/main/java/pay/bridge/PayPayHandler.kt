/*
 * Declares a single callback that binds an account and reports through a result callback.
 */
package pay.bridge

import android.app.Activity

import com.didi.sdk.global.DidiGlobalPayPayData.AddPayPayParam
import com.didi.sdk.global.PayPayResultCallback

interface PayPayHandler {

    /**
     * PayPay 绑卡(bindPayPay)授权
     */
    fun bindPayPay(activity: Activity, param: AddPayPayParam, callback: PayPayResultCallback);
}
