/*
 * The presenter of the full cashier page, on top of GlobalCashierPayPresenter. GlobalCashierDialogType
 * names what a dialog of the cashier asks for; a payment suggestion's type is read through fromValue
 * (so PayWithChannel pays again with the channels the suggestion carries).
 */
package com.didi.global.fintech.cashier.core.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

open class GlobalCashierMainPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    sessionId: String?
) : GlobalCashierPayPresenter(context, lifecycleOwner, viewModelStoreOwner, sessionId, null) {

    enum class GlobalCashierDialogType {
        PayWithChannel;

        companion object {
            /**
             * The type a server text names, matched on the name without case or underscores, so
             * "PayWithChannel" and "pay_with_channel" both give PayWithChannel; null for others.
             */
            @JvmStatic
            fun fromValue(value: String?): GlobalCashierDialogType? {
                val key = value?.replace("_", "") ?: return null
                return values().firstOrNull { it.name.equals(key, ignoreCase = true) }
            }
        }
    }
}
