/*
 * Declares callbacks that open external activities for payment and authorization and that bind an
 * account with a result callback.
 */
package pay.bridge

import android.app.Activity

import com.didi.sdk.global.DidiGlobalPayPalData.AddPayPalParam
import com.didi.sdk.global.PayPalResultCallback

interface PayPalHandler {

    /**
     * 厂商相关的 Activity 跳转（PayPal）
     */
    fun onPay(activity: Activity, requestCode : Int);

    /**
     * 厂商相关的 Activity 跳转（PayPal）
     */
    fun onAuthorize(activity: Activity, requestCode : Int);

    /**
     * PayPal 绑卡(bindPayPal)授权
     */
    fun bindPayPal(activity: Activity, param: AddPayPalParam, callback: PayPalResultCallback);
}
