/*
 * Renders a name-entry sign screen and submits the name through the activity-scoped
 * ChannelSignRenderVM. initData copies the render response from that view model, and initView then
 * binds the views, fills them from the response, stores the validation pattern and wires the
 * button. initView fills the views only if renderData was already set; if it is null, the views
 * stay empty, the pattern stays empty and the button gets no click handler. Focus changes re-check
 * the input, which drives both the button's enabled state and the error label.
 */
package com.didi.payment.base.sign.ui.mercado

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonFragment
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonVM
import com.didi.payment.app.AppButton
import com.didi.payment.base.sign.R
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.sign.ui.guide.ChannelSignRenderVM
import com.didi.payment.base.sign.ui.guide.IChannelRenderListener
import com.didi.payment.base.sign.ui.mercado.utils.UserNameEncryptionUtils
import com.didi.payment.base.sign.utils.ChannelRenderUT
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.KeyboardChangeListener
import com.didi.payment.base.widget.click
import com.didi.payment.creditcard.global.utils.InputTools

class MercadoPagoRenderFragment : CashierCommonFragment<CashierCommonVM>(), IChannelRenderListener {

    private lateinit var headerIV: ImageView
    private lateinit var titleTV: TextView
    private lateinit var descTV: TextView
    private lateinit var nameTitleTV: TextView
    private lateinit var nameET: EditText
    private lateinit var nameErrorTV: TextView
    private lateinit var nextBtn: AppButton

    /**
     * Scoped to the host activity, so the render response and channelId are shared with whatever
     * else uses that activity's view model.
     */
    private val authVM: ChannelSignRenderVM by activityViewModels()

    private var renderData: ChannelSignRenderResp.ChannelSignRenderData? = null
    /**
     * If left empty, Regex("") matches only empty text, and checkInput also requires non-empty
     * text, so no input ever passes.
     */
    private var regex: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): MercadoPagoRenderFragment {
            val args = Bundle()
            val fragment = MercadoPagoRenderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun checkInput(): Boolean {
        // matches needs the whole text to fit the pattern: with "[A-Za-z ]+", "Ana Li" passes and
        // "Ana1" fails.
        if (nameET.text.isNotEmpty() && nameET.text.matches(Regex(regex))) {
            return true
        }
        return false
    }

    // Keeps the name field focused while the soft keyboard is shown.
    private fun handleViewTreeObserver(view: View) {
        val viewTreeObserver = view.viewTreeObserver
        val listener = KeyboardChangeListener(view)
        listener.setKeyBoardListener(object : KeyboardChangeListener.KeyBoardListener {
            override fun onKeyboardChange(isShow: Boolean) {
                if (isShow) {
                    nameET.requestFocus()
                } else {
                    nameET.clearFocus()
                }
            }
        })
        if (view.isAttachedToWindow) {
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        // Registers on the window's observer only while the view is attached, and unregisters on detach.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }

    private fun updateBtn() {
        nextBtn.isEnabled = checkInput()
    }

    override fun getLayoutId() = R.layout.fragment_mercado_pago_render

    override fun initData() {
        renderData = authVM.renderLD.value?.data
    }

    override fun initView(rootView: View) {
        headerIV = rootView.findViewById(R.id.head_guide_iv)
        titleTV = rootView.findViewById(R.id.head_title_tv)
        nameTitleTV = rootView.findViewById(R.id.name_title_tv)
        nameET = rootView.findViewById(R.id.et_name)
        nameErrorTV = rootView.findViewById(R.id.name_error_tv)
        descTV = rootView.findViewById(R.id.desc_tv)
        nextBtn = rootView.findViewById(R.id.btn)
        handleViewTreeObserver(rootView)
        // The button state is refreshed only on focus changes, not on every keystroke.
        nameET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateBtn()
            if (!hasFocus) {
                // When focus leaves the field, the error shows only for text that is non-empty and
                // fails the pattern; an empty field hides it.
                if (checkInput() || nameET.text.isNullOrEmpty()) {
                    nameErrorTV.visibility = View.GONE
                } else {
                    nameErrorTV.visibility = View.VISIBLE
                    // Logs each failed validation on blur, tagged with the channel.
                    ChannelRenderUT.traceSignErrorSW(authVM.channelId)
                }
            } else {
                nameErrorTV.visibility = View.GONE
                nameET.requestLayout()
            }
        }
        renderData?.let { rd ->
            GlideUtils.with2load2into(activity, rd.titleIcon, headerIV)
            titleTV.text = rd.titleTxt
            rd.pagoBody?.let {
                nameTitleTV.text = it.bodyTitle
                descTV.text = it.bodyTip
                nameET.hint = it.inputHint ?: ""
                nameET.setText(it.historySignName ?: "")
                // Puts the cursor after the prefilled name, or at 0 when there is none.
                nameET.setSelection(it.historySignName?.length ?: 0)
                nameErrorTV.text = it.inputErrorHint
                // Stored before any focus event can call checkInput with this pattern.
                this.regex = it.formatRegex ?: ""
            }
            nextBtn.text = rd.confirmBtnTxt
            nextBtn.click {
                ChannelRenderUT.traceSignRenderCK(
                    authVM.channelId,
                    "link_account",
                    mapOf("is_pre_fill" to if ((rd.pagoBody?.historySignName?.isNotEmpty() == true)) 1 else 0)
                )
                // With no attached activity the click does nothing and no sign request is sent.
                activity?.let {
                    authVM.doSign(it,
                        mapOf("input_info" to UserNameEncryptionUtils.getInstance().getEncryptedNameString(nameET.text.toString()),
                            "encrypt_key" to UserNameEncryptionUtils.getInstance().getEncryptedAesKey()))
                }
            }
            // Opens the keyboard only when render data was present.
            InputTools.showKeyboard(nameET)
        }
    }

    override fun initListener() {
    }

    override fun subscribeUi() {
        super.subscribeUi()
    }

    override fun onBackClick() {
        // Reports 1 for is_content when the field holds any text when back is pressed, otherwise
        // 0.
        ChannelRenderUT.traceSignRenderCK(
            authVM.channelId,
            "back",
            mutableMapOf("is_content" to (if (nameET.text.isNullOrEmpty()) 0 else 1))
        )
    }
}
