/*
 * Drawer that collects free-text feedback and reports its display and button clicks through
 * CashierTracker. onCreate reads the "isSoda" and "omega_map" arguments, and layout(), the theme
 * and the tracking parameters all depend on those values. initData merges the passed parameters
 * into one event map, which later click events reuse and extend. Typing updates the hint, the
 * submit button's enabled state and a character counter.
 */
package com.didi.global.fintech.cashier.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import theme.CashierThemeHelper

import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.lib.ui.kts.setOnSafeClickListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.util.BundleMapData
import com.didi.payment.wallet_ui.WalletToast

import cashier.track.CashierTracker

class GlobalCashierFeedbackDrawer : GlobalCashierBaseDrawer() {

    /**
     * Null means not read yet or no arguments; layout() treats null like false.
     */
    private var isSoda: Boolean? = null
    private var closeButton: ImageView? = null
    private var feedbackInput: EditText? = null
    private var submitButton: Button? = null

    private var onDismissCallback: (() -> Unit)? = null
    private var countTipView: TextView? = null
    private var hintView: TextView? = null
    /**
     * Shared by the show and click events; trackClick overwrites its two keys each time, so every
     * click event carries the latest values.
     */
    private val eventParams = mutableMapOf<String, Any?>()
    private var omegaParams = mapOf<String, Any?>()

    /**
     * buttonName is 0 for the close button and 1 for submit.
     */
    private fun trackClick(buttonName: Int, message: String) {
        eventParams["button_name"] = buttonName
        eventParams["message"] = message
        CashierTracker.trackEvent("fin_feedback_popup_ck", eventParams)
    }

    override fun initData() {
        // Passed keys named button_name or message would later be overwritten by trackClick.
        eventParams.putAll(omegaParams)
        CashierTracker.trackEvent("fin_feedback_popup_sw", eventParams)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        closeButton = view.findViewById(R.id.drawer_close_btn)
        feedbackInput = view.findViewById(R.id.drawer_feedback_input)
        submitButton = view.findViewById(R.id.drawer_btn)
        countTipView = view.findViewById(R.id.input_count_tip)
        hintView = view.findViewById(R.id.input_hint_tv)

        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.icon_reason_input)
            // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon
            // would have zero size; here it is 40 by 40 pixels.
            drawable?.setBounds(0, 0, 40, 40)
            hintView?.setCompoundDrawables(drawable, null, null, null)
        }

        closeButton?.setOnSafeClickListener {
            trackClick(0, feedbackInput?.text.toString())
            dismiss()
        }

        submitButton?.setOnSafeClickListener {
            trackClick(1, feedbackInput?.text.toString())
            // The feedback text goes only into the tracking event; submitting shows a success
            // toast and closes the drawer.
            WalletToast.toastSuccess(context, getString(R.string.Fintech_Payment_questionnaire_wrDw_bmrx))
            dismiss()
        }
        feedbackInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty input shows the hint, disables submit and shows "0/500"; 12 characters hide
            // the hint, enable submit and show "12/500". The 500 here is display text only.
            override fun afterTextChanged(s: Editable?) {
                hintView?.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                submitButton?.isEnabled = !(s.isNullOrEmpty())
                if (s.isNullOrEmpty()) {
                    countTipView?.text = "0/500"
                } else {
                    countTipView?.text = "${s?.length ?: 0}/500"
                }
            }
        })
    }

    override fun layout(): Int {
        // Only an explicit true picks the soda layout; false or null use the ibt layout.
        return if (isSoda == true) R.layout.dialog_global_cashier_soda_feedback
        else R.layout.dialog_global_cashier_ibt_feedback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean returns false for a missing key, so isSoda stays null only when there are no
        // arguments.
        isSoda = arguments?.getBoolean("isSoda")
        val wrapCtx = when (isSoda) {
            true -> CashierThemeHelper.withBrandTheme(requireContext())
            else -> CashierThemeHelper.withCashierTheme(requireContext())
        }
        themeContext = wrapCtx
        // A missing or differently typed "omega_map" leaves an empty map.
        omegaParams = (arguments?.getSerializable("omega_map") as? BundleMapData)?.param ?: mapOf()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base class has handled the dismissal.
        onDismissCallback?.invoke()
    }
}
