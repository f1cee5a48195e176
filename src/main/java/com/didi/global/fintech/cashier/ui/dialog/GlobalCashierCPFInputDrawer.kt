/*
 * Shows a drawer dialog where the user types a Brazilian CPF, checks its two check digits on every
 * edit, and passes the entry to a caller-set confirm listener. initView adds a CPFInputWatcher and
 * then a second watcher that recomputes isValidCpf, updates the error label and clear icon, and
 * reports validity to onStateChangeListener. The confirm button starts disabled; the host enables
 * it through setButtonEnabled and drives the spinner with setLoading. Closing or cancelling keeps
 * the input only when it forms a valid CPF.
 */
package com.didi.global.fintech.cashier.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.lib.ui.kts.throttleClick
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.edit.CPFInputWatcher
import com.didi.sdk.util.ThreadUtils
import cashier.track.CashierTracker
import util.ifElse
import util.select

class GlobalCashierCPFInputDrawer : GlobalCashierBaseDrawer() {

    private var titleTV: TextView? = null
    private var closeIV: ImageView? = null
    private var clearIV: ImageView? = null
    private var cpfEditText: EditText? = null
    private var errorTV: TextView? = null
    private var loadingButton: WalletLoadingButton? = null
    private var onConfirmListener: ((cpf: String, fullText: String) -> Unit)? = null
    /**
     * Called after every text change with the current isValidCpf result, so the host can react,
     * for example by calling setButtonEnabled.
     */
    var onStateChangeListener: ((valid: Boolean) -> Unit)? = null

    // 去除点、横线和空格后的 CPF
    private val cpfDigits: String?
        get() = cpfEditText?.text?.toString()?.replace('.', ' ')?.replace("-".toRegex(), "")
            ?.replace(" ".toRegex(), "")

    fun setOnConfirmListener(listener: ((String, String) -> Unit)?) {
        this.onConfirmListener = listener
    }

    fun setLoading(isLoading: Boolean) {
        ifElse(isLoading, { showLoading() }, { hideLoading() })
    }

    fun setButtonEnabled(enabled: Boolean) {
        loadingButton?.isEnabled = enabled
    }

    fun clearInput() {
        cpfEditText?.setText("")
    }

    override fun initView(view: View) {
        titleTV = view.findViewById(R.id.title_tv)
        loadingButton = view.findViewById(R.id.btn_loading)
        closeIV = view.findViewById(R.id.iv_close)
        cpfEditText = view.findViewById(R.id.et_cpf)
        clearIV = view.findViewById(R.id.iv_clear)
        errorTV = view.findViewById(R.id.tv_error_info)
        cpfEditText?.setText("")
        // Runs 200 ms after this call, by which time the filters and listeners set below are
        // already in place.
        ThreadUtils.postDelayed(
            { focusAndShowKeyboard() },
            200L
        )
        cpfEditText?.inputType = InputType.TYPE_CLASS_NUMBER
        // 14 characters is room for 11 digits plus two dots and one dash, and afterTextChanged
        // treats exactly 14 as a complete entry.
        cpfEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
        cpfEditText?.let { editText ->
            val listener = CPFInputWatcher(editText)
            editText.addTextChangedListener(listener)
        }
        // Registered after CPFInputWatcher, so on each change it is called after that watcher.
        cpfEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The error label is considered only at 14 characters; shorter text always hides
                // it, so 10 typed characters never show an error even if invalid.
                updateError(s?.length == 14, isValidCpf)
                onStateChangeListener?.invoke(isValidCpf)
                if ((s?.length ?: 0) > 0) {
                    clearIV?.visibility = View.VISIBLE
                } else {
                    clearIV?.visibility = View.GONE
                }
            }
        })
        // Starts disabled; nothing in this class enables it except setButtonEnabled, called by the
        // host.
        loadingButton?.setEnabled(false)
        loadingButton?.let {
            it.throttleClick(click = {
                onConfirmClick(it)
            })
        }
        closeIV?.setOnClickListener {
            onCloseClick(it)
        }
        clearIV?.setOnClickListener {
            onClearClick(it)
        }
    }

    override fun initData() {
    }

    override fun layout(): Int {
        return R.layout.global_cashier_cpf_input_drawer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelable lets back press and outside taps cancel the dialog, which reaches onCancel;
        // the close button's dismiss does not, so onCloseClick clears input itself.
        setCancelable(true)
        dialog?.setOnCancelListener {
            onCancel(it)
        }
    }

    // 当用户点击关闭按钮
    private fun onCloseClick(view: View) {
        CashierTracker.reportEvent(
            "fin_pix_openbanking_cpf_popup_ck",
            mapOf("button_name" to 0)
        )
        //未正确填写CPF，清空
        if (!isValidCpf) {
            clearInput()
        }
        dismissAllowingStateLoss()
    }

    //当用户点击清除图标
    private fun onClearClick(view: View) {
        cpfEditText?.setText("")
    }

    //当用户点击"确定"按钮
    private fun onConfirmClick(view: View) {
        // The digits go out as typed without calling isValidCpf; cpf is null only when the
        // EditText is missing, and then the listener is not called.
        val cpf: String? = cpfDigits
        if (cpf != null) {
            val listener = onConfirmListener
            listener?.invoke(
                cpf,
                (cpfEditText?.text?.toString() ?: "")
            )
        }
    }

    /**
     * Applies the CPF check-digit rule with weights scaled by 10, so sum % 11 equals the usual
     * (sum × 10) % 11. Example 111.111.111-11: first pass 1×(100+90+…+20)=540, 540 % 11 = 1,
     * matching the tenth digit; second pass 1×(110+…+20)=650, 650 % 11 = 1, matching the eleventh,
     * yet it returns false because entries of one repeated digit are rejected first.
     */
    private val isValidCpf: Boolean
        get() {
            val text = cpfDigits
            if (text != null) {
                if (text.isBlank()) {
                    return false
                }
            }
            // Anything other than exactly 11 characters after stripping separators is rejected
            // here, which keeps text[i] below in range.
            if (text == null || text.length != 11) {
                return false
            }
            if (text.all { it == text[0] }) {
                return false
            }
            val numbers = IntArray(11)
            for (i in 0 until 11) {
                // 将每个字符转换为其对应的整数值
                numbers[i] = Character.getNumericValue(text[i])
            }
            var sum = 0
            var weight = 100
            for (i in 0 until 9) {
                sum += numbers[i] * weight // 计算加权和
                weight -= 10 // 减小权重
            }
            // 计算第一个校验位的余数
            var remainder = sum % 11
            // 第一个检查位
            val firstDigit =
                if (remainder == 10) 0 else remainder // 如果余数为10，则第一个检查位为0；否则等于余数
            // 检查第一个检查位是否与CPF中的一致
            if (firstDigit == numbers[9]) {
                sum = 0
                weight = 110
                for (i in 0 until 10) {
                    sum += numbers[i] * weight
                    weight -= 10
                }
                remainder = sum % 11
                // 第二个检查位
                val secondDigit = if (remainder == 10) 0 else remainder
                // 检查第二个检查位是否与CPF中的一致
                return secondDigit == numbers[10]
            } else {
                return false
            }
        }

    /**
     * Runs when the dialog is cancelled by back press or an outside tap; like onCloseClick it
     * keeps only a valid CPF.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        //未正确填写CPF，清空
        if (!isValidCpf) {
            clearInput()
        }
    }

    private fun showLoading() {
        loadingButton?.startLoading()
        clearIV?.visibility = View.GONE
    }

    private fun hideLoading() {
        loadingButton?.stopLoading()
        clearIV?.visibility =
            if (cpfEditText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun focusAndShowKeyboard() {
        //获取焦点
        cpfEditText?.requestFocus()
        // Looked up through the host activity; when activity is null no keyboard is shown.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (imm as? InputMethodManager)?.showSoftInput(cpfEditText, 0)
    }

    private fun updateError(isShow: Boolean, checkCpfValid: Boolean) {
        if (isShow) {
            if (!checkCpfValid) {
                // Tracked on every change that leaves a full-length invalid entry, not only the
                // first.
                CashierTracker.trackEvent("fin_pix_openbanking_cpf_popup_error_sw")
            }
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when the error toggles.
            errorTV?.visibility = select(!checkCpfValid, View.VISIBLE, View.INVISIBLE)
        } else {
            errorTV?.visibility = View.INVISIBLE
        }
    }
}
