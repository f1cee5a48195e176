/*
 * Runs a Google Pay payment for a cashier action through the GooglePayVM held by the given store
 * owner. After a tracking call, a feature flag either makes it post a launch event straight away,
 * or it runs an asynchronous readiness check. When ready, it validates the action data, builds a
 * PaymentDataRequest from JSON and passes the loadPaymentData task to the view model's launcher;
 * when not ready, it posts a finish event. handle returns true whenever action data exists, before
 * the readiness check completes.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import config.FeatureFlags
import cashier.track.CashierTracker2
import app.cashier3.GooglePayRequestFactory
import com.didi.global.fintech.cashier.core.vm.GooglePayVM
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.CashierActionData
import com.google.android.gms.wallet.PaymentDataRequest
import cashier.gpay.GooglePayChecker
import app.once.OnceValue
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "google_pay")
class GooglePayActionHandler : cashier.handlers.GooglePayHandler {

    /**
     * True when any of the seven listed fields is null or empty; a single gap, such as an empty
     * amount, is enough.
     */
    private fun isDataInvalid(data: CashierActionData): Boolean {
        if (data.supportedAuthMethods.isNullOrEmpty()
            || data.supportedNetworks.isNullOrEmpty()
            || data.publicKey.isNullOrEmpty()
            || data.merchantName.isNullOrEmpty()
            || data.countryCode.isNullOrEmpty()
            || data.currencyCode.isNullOrEmpty()
            || data.amount.isNullOrEmpty()
        ) {
            return true
        }
        return false
    }

    override fun handle(
        viewModelStoreOwner: ViewModelStoreOwner,
        data: CashierAction?
    ): Boolean {
        if (data == null) return false
        val actionData = data.actionData ?: return false
        CashierTracker2.reportPayflowPhase1()
        val vm = ViewModelProvider(viewModelStoreOwner).get(GooglePayVM::class.java)
        // With the flag on, the readiness check, validation and request building are all skipped,
        // and only the launch event is posted.
        if (FeatureFlags.shouldLaunchDirectly()) {
            vm.launchEventLiveData.value = OnceValue(Unit)
            return true
        }
        val checker = GooglePayChecker()
        checker.isReadyToPay2(
            data.actionData?.supportedAuthMethods,
            data.actionData?.supportedNetworks,
            data.actionData?.existingPaymentMethodRequired
        ) {
            // A null result counts the same as false and leads to the finish event.
            if (it == true) {
                if (isDataInvalid(actionData)) {
                    // processor and launcher are nullable; when either is null, the failure
                    // callback or the launch is skipped with no other signal.
                    vm.processor?.onFail()
                    CashierTracker2.reportShowFailButton("invalid_data")
                } else {
                    CashierTracker2.reportPayflowPhase2()
                    val paymentDataRequestJson =
                        GooglePayRequestFactory.buildPaymentDataRequest(actionData).toString()
                    val request =
                        PaymentDataRequest.fromJson(paymentDataRequestJson)
                    val task = GooglePayRequestFactory.paymentsClient2.loadPaymentData(request)
                    vm.launcher?.let { launcher ->
                        task.addOnCompleteListener {
                            launcher.launch(it)
                        }
                    }
                }
            } else {
                vm.finishEventLiveData.value = OnceValue(Unit)
            }
        }

        return true
    }

    override fun onDestroy() {
    }
}
