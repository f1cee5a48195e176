/*
 * Carries activity-result traffic: startForResult launches with a request code, and the result
 * code and the returned Intent then arrive through separate calls.
 */
package cashier.view

import android.content.Intent

interface ActivityResultHandler {

    /**
     * 处理返回的结果Intent
     */
    fun onResultIntent(intent: Intent?)

    /**
     * 处理返回的结果码
     */
    fun setResultCode(resultCode: Int)

    fun startForResult(intent: Intent, requestCode: Int)
}
