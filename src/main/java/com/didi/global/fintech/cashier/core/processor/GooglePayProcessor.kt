/*
 * Turns the Google Pay payment sheet's task result into calls on Callback plus tracking events.
 * When the owner reaches onCreate, it registers an activity result launcher on the Fragment or
 * ComponentActivity. It then hands that launcher and the callback to the GooglePayVM in the
 * view-model store, so code that starts the payment shares them through the view model. Each
 * result maps to exactly one callback call and one reported event.
 */
package com.didi.global.fintech.cashier.core.processor

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cashier.callback.CashierCallback
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.core.vm.GooglePayVM
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.google.android.gms.wallet.contract.TaskResultContracts

class GooglePayProcessor(
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val callback: Callback
) : CashierCallback {

    interface Callback {
        fun onSuccess(token: String?)

        fun onCancel()

        fun onFail()
    }

    var paymentLauncher: ActivityResultLauncher<Task<PaymentData>>? = null

    init {
        // SUCCESS with payment data passes its JSON to onSuccess. SUCCESS without data counts as a
        // failure tagged "result_null". CANCELED calls onCancel. Any other code fails with its
        // number in the tag, so a code of 8 is reported as "status_code_8".
        val handlePaymentResult: (ApiTaskResult<PaymentData?>) -> Unit = { statusResult ->
            when (statusResult.status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val paymentData = statusResult.result
                    if (paymentData == null) {
                        callback.onFail()
                        CashierTracker2.reportGooglePayResult("fail", "result_null")
                    } else {
                        callback.onSuccess(paymentData.toJson())
                        CashierTracker2.reportGooglePayResult("success")
                    }
                }

                CommonStatusCodes.CANCELED -> {
                    callback.onCancel()
                    CashierTracker2.reportGooglePayResult("cancel")
                }

                else -> {
                    callback.onFail()
                    CashierTracker2.reportGooglePayResult("fail", "status_code_" + statusResult.status.statusCode)
                }
            }
        }

        // Registration waits for onCreate because activity result launchers must be registered
        // before the owner reaches STARTED. If the owner is neither a Fragment nor a
        // ComponentActivity, paymentLauncher stays null and the view model receives null.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                if (lifecycleOwner is Fragment) {
                    paymentLauncher = lifecycleOwner.registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { statusResult ->
                        handlePaymentResult(statusResult)
                    }
                } else if (lifecycleOwner is ComponentActivity) {
                    paymentLauncher = lifecycleOwner.registerForActivityResult(TaskResultContracts.GetPaymentDataResult()) { statusResult ->
                        handlePaymentResult(statusResult)
                    }
                }
                // The view model is filled after the launcher is set, so it receives the launcher
                // created in this same callback.
                ViewModelProvider(viewModelStoreOwner)[GooglePayVM::class.java].apply {
                    launcher = paymentLauncher
                    processor = callback
                }
            }
        })
    }

}
