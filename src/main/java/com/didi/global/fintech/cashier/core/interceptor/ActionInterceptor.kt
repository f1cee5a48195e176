/*
 * Hands a cashier action to CashierHandlerRegistry along with the stored cashierParam and
 * actionName, then reports the outcome through positional callbacks. Call setCashierParam before
 * intercept, or the registry receives a null param.
 */
package com.didi.global.fintech.cashier.core.interceptor

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.global.fintech.cashier.core.vm.ActionNameVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam

import cashier.handlers.CashierHandlerRegistry

class ActionInterceptor(
    private val actionName: String? = null) {
    private var cashierParam: CashierParam? = null
    fun intercept(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        vararg interceptCallback: ((String?) -> Unit)
    ) {
        // If the registry handles the action, its name is stored in the ActionNameVM scoped to
        // viewModelStoreOwner and callback 0 runs; otherwise callback 1 runs. Callbacks that were
        // not passed are skipped through getOrNull.
        if (CashierHandlerRegistry.handleAction(
                context,
                lifecycleOwner,
                viewModelStoreOwner,
                action,
                cashierParam,
                actionName
            )
        ) {
            ViewModelProvider(viewModelStoreOwner)
                .get(ActionNameVM::class.java)
                .setActionName(action?.action)
            interceptCallback.getOrNull(0)?.invoke(action?.action)
        } else {
            interceptCallback.getOrNull(1)?.invoke(action?.action)
        }
    }

    fun setCashierParam(cashierParam: CashierParam?) {
        this.cashierParam = cashierParam
    }
}
