/*
 * Filters a payment-info response by asking Google Pay whether it can pay, and only then passes
 * the response on. checkAvailability either hands the response straight through when a feature
 * flag says so, or runs the filtering path. That path looks for the first Google Pay item across
 * all groups and runs the readiness check on it. It drops the item if the check does not succeed,
 * prunes groups left empty, and then calls back once. The readiness check races the Play Services
 * task against a one-second main-looper timeout, and a shared flag lets only the first outcome
 * reach the caller.
 */
package cashier.gpay

import logging2.AppLogger
import android.os.Handler
import android.os.Looper
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.google.android.gms.wallet.IsReadyToPayRequest
import app.cashier3.GooglePayRequestFactory
import config.FeatureFlags
import kotlin.jvm.internal.Ref

class GooglePayChecker {
    fun checkAvailability(
        response: PayInfoResponse,
        callback: (PayInfoResponse) -> Unit
    ) {
        // On the skip path, empty groups are not pruned and Google Pay items are kept as they are.
        if (FeatureFlags.shouldSkipGooglePayCheck()) {
            callback(response)
        } else {
            handleGooglePayPayments(
                response, callback
            )
        }
    }

    private fun handleGooglePayPayments(
        response: PayInfoResponse,
        callback: (PayInfoResponse) -> Unit
    ) {
        // Set at the first Google Pay item found, so only that one item is checked and the final
        // callback is left to isReadyToPay2.
        var needWaitGpayCb = false
        response.paymentGroups?.toList()?.forEach { payGroup ->
            if (!needWaitGpayCb) {
                payGroup.payments?.toList()?.forEach { payItem ->
                    // channelId 272 is the Google Pay payment method
                    if (!needWaitGpayCb && payItem.channelId == 272) {
                        needWaitGpayCb = true
                        isReadyToPay2(
                            payItem.extraInfo?.supportedAuthMethods,
                            payItem.extraInfo?.supportedNetworks,
                            payItem.extraInfo?.existingPaymentMethodRequired
                        ) {
                            // A false result drops only this item, and its group goes too if that
                            // leaves the group empty.
                            if (it != true) {
                                payGroup.payments?.remove(payItem)
                            }
                            removeEmptyGroups(response)
                            callback(response)
                        }
                    }
                }
            }
        }
        // No Google Pay item was found, so the response is pruned and returned synchronously.
        if (!needWaitGpayCb) {
            removeEmptyGroups(response)
            callback(response)
        }
    }

    private fun isParamsInvalid(
        methods: List<String>?,
        networks: String?,
    ): Boolean {
        // Example: an empty method list or an empty networks string yields true, and the check
        // then reports invalid_param.
        return methods.isNullOrEmpty() || networks.isNullOrEmpty()
    }

    fun isReadyToPay2(
        methods: List<String>?,
        networks: String?,
        existingPaymentMethodRequired: Boolean?,
        callback: (Boolean) -> Unit,
    ) {
        val startTime = System.currentTimeMillis()
        AppLogger.logDebug("jdoe", "Google Pay 可用性检查 start")
        if (isParamsInvalid(methods, networks)) {
            CashierTracker2.reportShowFailButton("invalid_param")
            callback(false)
            return
        }
        val request = IsReadyToPayRequest.fromJson(
            GooglePayRequestFactory.buildIsReadyToPayRequest(
                methods, networks?.split("/"), existingPaymentMethodRequired ?: false
            ).toString()
        )
        val task = GooglePayRequestFactory.paymentsClient2.isReadyToPay(request)
        // Shared by the timeout runnable and the completion listener, so whichever runs first wins
        // and the other is ignored.
        val isCompleted = Ref.BooleanRef()
        val timeoutRunnable = Runnable {
            if (!isCompleted.element) {
                isCompleted.element = true
                AppLogger.logDebug(
                    "jdoe",
                    "Google Pay 可用性检查end，耗时超时"
                )
                CashierTracker2.reportShowFailButton("timeout")
                callback(false)
            }
        }
        val handler = Handler(Looper.getMainLooper())
        // Timeout of 1000 ms on the main looper; if the task has not completed by then, the caller
        // gets false.
        handler.postDelayed(timeoutRunnable, 1000)
        try {
            task.addOnCompleteListener { completedTask ->
                if (!isCompleted.element) {
                    isCompleted.element = true
                    // Cancel the pending timeout so it cannot fire later.
                    handler.removeCallbacks(timeoutRunnable)
                    val endTime = System.currentTimeMillis()
                    AppLogger.logDebug(
                        "jdoe",
                        "Google Pay 可用性检查end，耗时: ${endTime - startTime} ms"
                    )
                    if (completedTask.isSuccessful) {
                        callback(completedTask.result)
                        if (!completedTask.result) {
                            CashierTracker2.reportShowFailButton("sdk_false")
                        }
                    } else {
                        callback(false)
                        CashierTracker2.reportShowFailButton("task_fail")
                    }
                }
            }
        } catch (e: Exception) {
            // If attaching the listener throws, no completion will arrive, so the check fails at
            // once and the timeout is cancelled.
            if (!isCompleted.element) {
                isCompleted.element = true
                handler.removeCallbacks(timeoutRunnable)
                val endTime = System.currentTimeMillis()
                AppLogger.logDebug(
                    "jdoe",
                    "Google Pay 可用性检查end，耗时: ${endTime - startTime}ms"
                )
                AppLogger.logDebug("jdoe", "Google Pay 不可用原因：${e.message}")
                CashierTracker2.reportShowFailButton("exception_${e.message}")
                callback(false)
            }
        }
    }

    /**
     * 移除空组
     */
    private fun removeEmptyGroups(response: PayInfoResponse) {
        // Collects first and removes afterwards so paymentGroups is not changed while it is being
        // filtered; returns early when there are no groups.
        val removeGroups = response.paymentGroups?.filter { group ->
            val payments = group.payments
            payments == null || payments.isEmpty()
        } ?: return
        removeGroups.forEach { group ->
            response.paymentGroups?.remove(group)
        }
    }
}
