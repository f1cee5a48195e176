/*
 * Shows a payment-failure drawer dialog and reports the user's choice through a callback. The
 * title and message prefer the server's `failedInfo` and fall back to local strings. Buttons come
 * from the first two entries of `response.suggest`, or a single "got it" button when there are
 * none. Every button tracks a click, dismisses the dialog and passes the chosen `PaymentSuggest`,
 * or null, to the callback. Because this is a singleton, the shared `dialog` field keeps at most
 * one such dialog on screen.
 */
package com.didi.global.fintech.cashier.core.uiless.dlg

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import utils.ContextUtils
import util.StringUtils2
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PaymentSuggest
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer

object PayResultDialog {

    /**
     * Last created dialog; it is never cleared, so `isShowing` decides whether a new one may open.
     * Click handlers read it at click time to dismiss.
     */
    private var dialog: WalletDialog? = null


    // Server failure message first, then the result's message, then a default text
    private fun getFailureMessage(context: Context, result: CPayResult, response: PayStatusResponse?) = if (
        StringUtils2.isNotEmpty(response?.failedInfo?.message)
    ) {
        response?.failedInfo?.message
    } else if (!TextUtils.isEmpty(result.errMsg)) {
        result.errMsg
    } else {
        context.getString(global.didi.pay.threeds.R.string.Fintech_Payment_prompts__EysB)
    }

    /**
     * Uses the server title when it is non-empty, else a local string.
     */
    private fun getFailureTitle(context: Context, response: PayStatusResponse?) = if (
        StringUtils2.isNotEmpty(response?.failedInfo?.title)
    ) {
        response?.failedInfo?.title
    } else {
        context.getString(R.string.Fintech_Payment_transportation_eekV_EyvN)
    }

    /**
     * Close counts as no choice, so the callback gets null, like "got it".
     */
    private fun onCloseClicked(result: CPayResult, function: ((PaymentSuggest?) -> Unit)?, it: View) {
        trackButtonEvent(result, "close")
        dialog?.dismiss()
        function?.invoke(null)
    }

    /**
     * Click events carry the button name and the result's error code. Suggestion buttons use the
     * suggestion type as the name.
     */
    private fun trackButtonEvent(result: CPayResult, type: String) {
        val params = mutableMapOf<String, Any?>(
            "button_name" to type,
            "error_code" to result.errCode
        )
        CashierTracker.trackEvent(
            "fin_gppay_payment_fail_popup_ck",
            params
        )
    }

    private fun trackPopupShow(result: CPayResult) {
        val params = mutableMapOf<String, Any?>(
            "error_code" to result.errCode
        )
        CashierTracker.trackEvent(
            "fin_gppay_payment_fail_popup_sw",
            params
        )
    }

    fun showPayResult(context: Context?, result: CPayResult, response: PayStatusResponse?, function: ((PaymentSuggest?) -> Unit)?) {
        if (context == null) {
            return
        }
        // The show event is tracked before the duplicate check, so a call while a dialog is
        // visible still records it.
        trackPopupShow(result)
        // A second call while one is visible is dropped, and its callback is never invoked.
        if (dialog?.isShowing == true) {
            return
        }
        val title = getFailureTitle(context, response)
        val content = getFailureMessage(context, result, response)
        val drawer: WalletDrawer = FintechDrawer(context)
        drawer.addCloseBtn().click {
            onCloseClicked(result, function, it)
        }
        drawer.addTitle(emphasis = true).text = title
        val view = LayoutInflater.from(context).inflate(R.layout.gc_pay_flow_dlg_pay_result, null)
        view.findViewById<TextView>(R.id.gc_pay_flow_dlg_tv_content).text = content
        drawer.addInsertView(view)

        // Example: three suggestions give two buttons, with the third ignored; one suggestion
        // gives only the top button.
        val suggests = response?.suggest
        if (suggests.isNullOrEmpty()) {
            val got_it = context.getString(
                com.didi.global.fintech.cashier.ui.R.string.Fintech_Payment_plugin__kexD
            )
            // The first button layout gets a 24 dp top offset; the second suggestion below uses 12
            // dp.
            drawer.addVerticalButtonLayout(ContextUtils.dpToPxInt(context, 24))
                .addWalletButton(got_it, listener = object : DoubleCheckOnClickListener() {
                    override fun doClick(v: View?) {
                        trackButtonEvent(result, "got_it")
                        dialog?.dismiss()
                        function?.invoke(null)
                    }

                })
        } else {
            val topBtn = suggests.getOrNull(0)
            val bottomBtn = suggests.getOrNull(1)
            if (topBtn != null) {
                drawer.addVerticalButtonLayout(ContextUtils.dpToPxInt(context, 24))
                    .addWalletButton(topBtn.message, listener = object : DoubleCheckOnClickListener() {
                        override fun doClick(v: View?) {
                            // A suggestion with no type is tracked with an empty button name.
                            trackButtonEvent(result, topBtn.type ?: "")
                            dialog?.dismiss()
                            function?.invoke(topBtn)
                        }
                    })
            }

            if (bottomBtn != null) {
                drawer.addVerticalButtonLayout(ContextUtils.dpToPxInt(context, 12))
                    .addWalletButton(bottomBtn.message, listener = object : DoubleCheckOnClickListener() {
                        override fun doClick(v: View?) {
                            trackButtonEvent(result, bottomBtn.type ?: "")
                            dialog?.dismiss()
                            function?.invoke(bottomBtn)
                        }
                    })
            }
        }
        // The dialog is created only after the drawer is fully built. Handlers resolve `dialog`
        // when clicked, so they dismiss this instance.
        dialog = (WalletDialog.createDrawer(context, false, false))
        dialog?.setContentView(drawer)
        dialog?.show()
    }
}
