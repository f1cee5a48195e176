/*
 * Shows a phone-number field with a country code and one confirm button for the terminal screen.
 * The confirm tap hides the keyboard and sends the typed text as Extra, which TerminalFragment
 * saves as the cell number. The button is enabled only while the field has text. Its loading state
 * follows LoginVM.saveLoading through onVisibilityChanged.
 */
package com.didi.global.fintech.membership.view

import analytics.LoginTracker
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.text.KeyboardHelper
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.getDrawable
import com.didi.payment.wallet_ui.gone

class PhoneInputViewHolder(private val root: View) : TFViewHolder() {

    private var confirmBtn: FintechLoadingButton = root.findViewById(R.id.confirm_btn_1)
    private val phoneContainer: LinearLayout = root.findViewById(R.id.ll_phone_container)
    private val countryCodeText: TextView = root.findViewById(R.id.tv_ternimal_country_code)
    private val phoneEditText: EditText = root.findViewById(R.id.et_phone_terminal)

    override fun setDisplay(
        display: PopUpDisplay?,
        listener: (Prompt, Extra?) -> Unit
    ) {
        super.setDisplay(display, listener)
        val inputBox = display?.inputBox
        // With no input box the row is hidden. The field then stays empty, so the enabling check
        // below keeps the button disabled.
        if (inputBox != null) {
            countryCodeText.text = inputBox.title
            phoneEditText.hint = inputBox.subtitle
        } else {
            phoneContainer.gone()
        }
        // This replaces any Extra from bindButton with the field text. An empty string would make
        // TerminalFragment finish instead of save, so the enabling rule below keeps the text
        // non-empty.
        bindButton(0, confirmBtn) { prompt, extra ->
            KeyboardHelper.hideKeyboard(phoneEditText.context, phoneEditText)
            phoneEditText.clearFocus()
            listener.invoke(
                prompt,
                Extra(phoneEditText.text.toString())
            )
        }
        // The tracking event fires on every focus gain, not only the first one. The brazil theme
        // selects its own highlighted background.
        phoneEditText.setOnFocusChangeListener { _, hasFocus ->
            phoneContainer.background = if (hasFocus) {
                //手机号输入框获焦打点
                LoginTracker.onPhoneRetrieveWaitType()
                getDrawable(
                    if (Membership.theme.brazil()) {
                        R.drawable.mmb_bg_login_pre_phone_selected_99
                    } else {
                        R.drawable.mmb_bg_login_pre_phone_selected_global
                    }
                )
            } else {
                getDrawable(R.drawable.mmb_bg_login_pre_phone)
            }
        }
        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // This re-checks after every edit, so deleting the last digit disables the button
                // again.
                confirmBtn.isEnabled = phoneEditText.text.toString().isNotEmpty()
            }
        })
        // The watcher fires only on later changes, so the starting state is set here, for example
        // disabled when the field is empty.
        confirmBtn.isEnabled = phoneEditText.text.toString().isNotEmpty()
    }

    override fun createView(): View = root

    /**
     * true starts the button's loading state and false stops it, which mirrors the save request in
     * progress.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            confirmBtn.startLoading()
        } else {
            confirmBtn.stopLoading()
        }
    }

    companion object {
        fun create(parent: ViewGroup): PhoneInputViewHolder {
            // The view is inflated unattached, because the fragment adds it to its container
            // itself.
            val root =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_mmb_terminal_input_btn, parent, false)
            return PhoneInputViewHolder(root)
        }
    }
}
