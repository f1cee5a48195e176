/*
 * Runs the route of a BaseRouterAdapter for the cashier. The adapter decides whether there is
 * anything to route (hasData), adds its data to the request and names a page or a handler; the
 * interceptor adds the cashier param ("args_param") and the pay entry the run belongs to
 * ("args_unique_id"). A page is started for the adapter's request code and answers RESULT_OK to
 * the result callback and anything else to the cancel callback; a handler answers through its
 * Result, whose extras travel as the intent, and fails when it put an "error".
 */
package com.didi.global.fintech.cashier.core.interceptor

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.didi.global.fintech.cashier.user.model.CashierParam
import router.UrlRouter

class ActionInterceptor2(private val uniqueId: String? = null) {

    private var cashierParam: CashierParam? = null

    fun setParam(param: CashierParam?) {
        cashierParam = param
    }

    /**
     * Returns false when the adapter has nothing to route: the step is skipped and the caller goes
     * on through onResult (with no intent), as the launch steps and the result page expect.
     */
    fun start(
        activity: Context,
        adapter: BaseRouterAdapter<*>,
        onResult: ((Intent?) -> Unit)? = null,
        onCancel: ((Intent?) -> Unit)? = null
    ): Boolean {
        if (!adapter.hasData()) {
            onResult?.invoke(null)
            return false
        }
        val request = adapter.configureRouter(UrlRouter.build(adapter.getRouter()))
        cashierParam?.let { request.putExtra("args_param", it) }
        uniqueId?.let { request.putExtra("args_unique_id", it) }
        when (adapter.getType()) {
            BaseRouterAdapter.Type.Page -> {
                request.putExtra(Request.REQUEST_CODE, adapter.getRequestCode())
                request.start(activity, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) onResult?.invoke(data) else onCancel?.invoke(data)
                    }
                })
            }
            BaseRouterAdapter.Type.Handler -> {
                request.start(activity, RouterCallback { result ->
                    val data = Intent().putExtras(result.extra)
                    if (result.extra.containsKey("error")) onCancel?.invoke(data) else onResult?.invoke(data)
                })
            }
        }
        return true
    }

    /**
     * start with the callbacks the other way round, for callers that handle the cancel first.
     */
    fun intercept(
        activity: Context,
        adapter: BaseRouterAdapter<*>,
        onCancel: ((Intent?) -> Unit)? = null,
        onResult: ((Intent?) -> Unit)? = null
    ): Boolean {
        return start(activity, adapter, onResult, onCancel)
    }
}
