/*
 * Handles app-to-app redirect actions under the alias cashier_app_to_app_redirect. Each call
 * resolves a FragmentActivity, builds an ActionInterceptor2 for the current version and param, and
 * runs it over a RedirectInterceptor for the action. Both the cancel and result outcomes post an
 * integer code to an AppToRedirectActionVM shared through viewModelStoreOwner.
 */
package com.didi.global.fintech.cashier.core.spi

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.RedirectInterceptor
import com.didi.global.fintech.cashier.core.vm.AppToRedirectActionVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam
import cashier.handlers.AppRedirectHandler
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "cashier_app_to_app_redirect")
class AppToAppRedirectActionHandler : AppRedirectHandler {

    /**
     * The field holds only the most recent interceptor; each handle call replaces it.
     */
    private var redirectInterceptor: ActionInterceptor2? = null

    override fun handle(
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        curInnerVersion: String?,
    ): Boolean {
        // A non-fragment owner, or a fragment without an activity, returns false before any
        // interceptor is made.
        val activity = if (lifecycleOwner is FragmentActivity) {
            lifecycleOwner
        } else {
            lifecycleOwner as? Fragment ?: return false
            (lifecycleOwner as Fragment).activity ?: return false
        }
        // The param is bound before intercept runs, so the interceptor sees it during the
        // redirect.
        val ai = ActionInterceptor2(curInnerVersion).apply {
            setParam(param)
        }
        redirectInterceptor = ai
        val vm = ViewModelProvider(viewModelStoreOwner)[AppToRedirectActionVM::class.java]
        redirectInterceptor?.intercept(activity, RedirectInterceptor(action), {
            onRedirectCancel(vm, it)
        }) {
            onRedirectResult(vm, it)
        }
        // Once an activity is resolved, true is returned without waiting for the redirect outcome,
        // which arrives later through the ViewModel.
        return true
    }

    private fun onRedirectCancel(vm: AppToRedirectActionVM, intent: Intent?) {
        // A cancel always posts 2, and the intent is not read.
        vm.postRedirectAction(2)
    }

    private fun onRedirectResult(vm: AppToRedirectActionVM, intent: Intent?) {
        // The code falls back to 2 when the intent, its extras or the "code" key is absent, so a
        // bare result matches a cancel.
        val code = intent?.extras?.getInt("code", 2) ?: 2
        vm.postRedirectAction(code)
    }

    override fun onDestroy() {

    }
}
