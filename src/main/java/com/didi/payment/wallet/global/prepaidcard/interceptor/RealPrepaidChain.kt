/*
 * Runs the steps of the prepaid card application one after another. proceed hands the parameters
 * to the next step, or, after the last one, ends the flow as done. finish ends the flow: the
 * loading goes away and the held route answers with the result code under "result" (3 asks the
 * caller to start the flow again, after the user went through a page a step asked for).
 */
package com.didi.payment.wallet.global.prepaidcard.interceptor

import androidx.fragment.app.FragmentActivity
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.wallet.global.model.WalletPageModel

class RealPrepaidChain(
    private val interceptors: List<IPrepaidInterceptor>,
    val activity: FragmentActivity?,
    val model: WalletPageModel,
    private val index: Int = 0,
    val request: Request? = null,
    val result: Result? = null
) {

    fun proceed(params: MutableMap<String, String>) {
        if (index >= interceptors.size) {
            finish(RESULT_SUCCESS)
            return
        }
        interceptors[index].intercept(
            RealPrepaidChain(interceptors, activity, model, index + 1, request, result),
            params
        )
    }

    fun finish(code: Int) {
        LoadingProxyHolder.getProxy()?.dismissLoading()
        result?.putExtra(KEY_RESULT, code)
        request?.let { RouterHelper.release(it) }
    }

    companion object {
        const val KEY_RESULT = "result"
        const val RESULT_FAIL = 0
        const val RESULT_SUCCESS = 1
        const val RESULT_CANCEL = 2
        const val RESULT_RESTART = 3
    }
}
