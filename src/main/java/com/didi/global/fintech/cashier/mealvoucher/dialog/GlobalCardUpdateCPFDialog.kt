/*
 * Bottom drawer that asks the user for a CPF and submits it to update the sign document of a meal
 * voucher card. Fragment arguments supply a SignDocumentInfo and a scene. initData uses them to
 * pick the close icon, the tracked scene number and the subtitle, and it splices the payment icon
 * into the subtitle. initView binds the lateinit views and adds a watcher that enables confirm
 * only after a full-length entry passes CpfCheckUtils. Confirm encrypts the CPF and sends it
 * through SignDocumentClient, and CpfUpdateCallback reports SUCCESS to the listener, while the
 * close button reports CANCEL.
 */
package com.didi.global.fintech.cashier.mealvoucher.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import com.didi.global.fintech.cashier.lib.ui.R.drawable
import com.didi.global.fintech.cashier.lib.ui.kts.setOnIntervalClickListener
import com.didi.global.fintech.cashier.mealvoucher.R
import com.didi.global.fintech.cashier.mealvoucher.utils.HtmlImageGetter
import com.didi.global.fintech.cashier.mealvoucher.utils.MealVoucherTracker
import com.didi.global.fintech.cashier.mealvoucher.utils.VoucherEncryptor
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.global.fintech.cashier.ui.R as CashierUiR
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.creditcard.mealvoucher.CpfCheckUtils
import com.didi.payment.creditcard.mealvoucher.DialogScene
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.edit.CPFInputWatcher
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcResponse
import app.cashier2.SignDocumentClient
import uiutils.VisibilityUtils
import java.io.IOException
import java.util.regex.Pattern

class GlobalCardUpdateCPFDialog : GlobalCashierBaseDrawer() {

    /**
     * Receives the outcome after the drawer dismisses itself; if listener is null when that
     * happens, the result is dropped.
     */
    fun interface StatusListener {
        fun onStatusChanged(CPFUpdateStatus: CPFUpdateStatus)
    }

    enum class CPFUpdateStatus(val status: Int) {
        CANCEL(0),
        SUCCESS(1),
        FAIL(2)
    }

    private lateinit var subTitleTV: TextView
    private lateinit var closeIV: ImageView
    private lateinit var loadingBtn: WalletLoadingButton
    private lateinit var etCpf: EditText
    private lateinit var clearIV: ImageView
    private lateinit var errorTV: TextView
    private lateinit var divider: View

    /**
     * Read from the arguments in initData; its cardIndex is copied into cardIndex, which is the
     * key sent on confirm.
     */
    private var signDocumentInfo: SignDocumentInfo? = null
    private var cardIndex: String? = null
    var listener: StatusListener? = null
    private var sceneType = 3  //1支付;2收银台;3已绑卡明细
    private val appContext: Context = ApplicationContextProvider.getContext()

    /**
     * Built on the first confirm click and given the application context rather than the
     * fragment's.
     */
    private val helper by lazy { createHelper() }

    private fun createHelper(): SignDocumentClient { return SignDocumentClient(appContext) }

    private fun showLoading() { loadingBtn.startLoading() }

    private fun hideLoading() { loadingBtn.stopLoading() }

    private fun updateConfirmButton(isEnable: Boolean) { loadingBtn.isEnabled = isEnable }

    /**
     * onConfirmClicked starts the spinner, and CpfUpdateCallback stops it on both success and
     * failure.
     */
    fun setLoading(isLoading: Boolean) {
        VisibilityUtils.ifElse(isLoading, { showLoading() }, { hideLoading() })
    }

    @SuppressLint("StringFormatInvalid")
    override fun initData() {

        var subTitle = R.string.Fintech_Payment_sodexo_cTMb_FbRZ

        arguments?.let {
            signDocumentInfo = it.getSerializable("param_sign_doc_info") as? SignDocumentInfo
            // A missing scene argument defaults to card detail. An unrecognized scene string
            // leaves sceneType at 3, the layout's own close icon and the first subtitle.
            val scene = it.getString("param_scene", DialogScene.SCENE_CARD_DETAIL.scene)
            when (scene) {
                DialogScene.SCENE_PAY.scene -> {
                    sceneType = 1
                    closeIV.setImageResource(drawable.gc_navigation_ic_arrow_left)
                    subTitle = R.string.Fintech_Payment_sodexo_ihWt_OiTF
                }
                DialogScene.SCENE_CASHIER.scene -> {
                    sceneType = 2
                    closeIV.setImageResource(drawable.global_cashier_icon_close)
                    subTitle = R.string.Fintech_Payment_sodexo_ihWt_OiTF
                }
                DialogScene.SCENE_CARD_DETAIL.scene -> {
                    sceneType = 3
                    closeIV.setImageResource(drawable.global_cashier_icon_close)
                }
            }
        }
        MealVoucherTracker.trackCpfPopupSwitch(sceneType)
        // Without SignDocumentInfo, cardIndex stays null and the subtitle keeps whatever the
        // layout provides.
        signDocumentInfo?.apply {
            this@GlobalCardUpdateCPFDialog.cardIndex = this.cardIndex
            val context = context ?: return
            val text = context.getString(subTitle)
            // "{{}}" is passed as the first format argument and paymentName as the second, so the
            // braces mark the icon position in the resulting text.
            val formatText = String.format(text, "{{}}", this.paymentName)
            // Matches an opening brace through the run of closing braces, so "Use {{}} now" splits
            // into "Use " and " now".
            val regex = Pattern.compile("\\{[^}]*[}]+")
            val contents: List<String> = formatText.split(regex)
            if (contents.isEmpty()) return
            // Only the first and last pieces are kept, so with several placeholders the middle
            // text is dropped and the icon sits between the outer pieces.
            if (contents.size > 1) {
                var content = "<font>${contents.firstOrNull() ?: ""}</font> <img src=${this.iconUrl} /> <font>${contents.lastOrNull() ?: ""}</font>"

                // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the overload without
                // flags, and HtmlImageGetter supplies the drawable for the img tag.
                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT, HtmlImageGetter(context, subTitleTV), null)
                } else {
                    Html.fromHtml(content, HtmlImageGetter(context, subTitleTV), null)
                }
                subTitleTV.text = spanned
            } else {
                // No placeholder was found, so the formatted text is shown as it is.
                subTitleTV.text = formatText
            }
        }
    }

    override fun initView(view: View) {
        subTitleTV = view.findViewById(R.id.tv_sub_title)
        closeIV = view.findViewById(R.id.iv_close)
        loadingBtn = view.findViewById(R.id.btn_loading)
        etCpf = view.findViewById(R.id.et_cpf)
        clearIV = view.findViewById(R.id.iv_clear)
        errorTV = view.findViewById(R.id.tv_cpf_error)
        divider = view.findViewById(R.id.divider)

        // Cleared before the watchers are attached, so this reset does not trigger them.
        etCpf.setText("")
        ThreadUtils.postDelayed({ focusInputAndShowKeyboard() }, 200)

        etCpf.inputType = InputType.TYPE_CLASS_NUMBER
        // Caps input at 14 characters; the validating watcher below acts only when this cap is
        // reached.
        etCpf.filters = arrayOf(InputFilter.LengthFilter(14))
        // Added before the validating watcher, so on every change it runs first.
        etCpf.addTextChangedListener(CPFInputWatcher(etCpf))
        etCpf.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    // Below 14 characters only the confirm button is disabled, so the error text
                    // and divider keep their last state.
                    if (etCpf.length() < 14) updateConfirmButton(false)
                    if (it.length == 14) {
                        val cpf = CpfCheckUtils.pureCPF(etCpf.text?.toString()?:"")
                        if (CpfCheckUtils.isValidCPF(cpf)) {
                            updateConfirmButton(true)
                            errorTV.visibility = View.INVISIBLE
                            // The divider takes one color for a valid CPF and another one
                            // alongside the visible error text.
                            context?.let { ctx -> divider.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_FF8040)) }
                        } else {
                            updateConfirmButton(false)
                            errorTV.visibility = View.VISIBLE
                            context?.let { ctx -> divider.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_F2183D)) }
                        }
                    }
                }

                if (!text.isNullOrEmpty()) {
                    clearIV.visibility = View.VISIBLE
                } else {
                    clearIV.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Confirm starts disabled and becomes enabled only through a valid full-length entry.
        updateConfirmButton(false)
        loadingBtn.setOnIntervalClickListener { onConfirmClicked(it) }
        closeIV.setOnClickListener { onCloseClicked(it) }
        clearIV.setOnClickListener { onClearClicked(it) }
    }

    override fun layout(): Int {
        return R.layout.dialog_card_update_cpf
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not dismiss; the close button and a successful update
        // do.
        isCancelable = false
    }

    /**
     * Encrypts the pureCPF result and sends it with the AES key from VoucherEncryptor and the
     * cardIndex. The spinner starts before the request.
     */
    private fun onConfirmClicked(view: View) {
        MealVoucherTracker.trackCpfPopupClick(sceneType, "confirm")
        val cpf = CpfCheckUtils.pureCPF(etCpf.text?.toString()?:"")
        setLoading(true)
        helper.updateSignDocument(cardIndex ?: "", VoucherEncryptor.getInstance().encryptData(cpf), VoucherEncryptor.getInstance().encryptAesKey(), CpfUpdateCallback(this))
    }

    private fun onCloseClicked(view: View) {
        MealVoucherTracker.trackCpfPopupClick(sceneType, "off")
        // Dismisses first and then notifies, so the listener receives CANCEL while the drawer is
        // already closing.
        dismissAllowingStateLoss()
        listener?.onStatusChanged(CPFUpdateStatus.CANCEL)
    }

    private fun onClearClicked(view: View) {
        // Fires afterTextChanged with empty text, which hides clearIV.
        etCpf.setText("")
    }

    private fun focusInputAndShowKeyboard() {
        etCpf.requestFocus()
        // With no activity attached, focus is still requested but no keyboard is shown.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(etCpf, 0)
    }

    /**
     * Stops loading on every outcome. Errno 0 dismisses and reports SUCCESS, while any other errno
     * or a network failure shows the same toast and leaves the drawer open for another try. Null
     * response content returns right after loading stops.
     */
    private class CpfUpdateCallback(private val dialog: GlobalCardUpdateCPFDialog) : RpcCallbacks.Callback<CashierBaseResponse<Any>> {
        override fun onFailure(call: RpcCall?, e: IOException?) {
            dialog.setLoading(false)
            WalletToast.toastFail(dialog.appContext.getString(CashierUiR.string.Wallet_App_V2_Please_confirm_Pdiy))
        }

        override fun onSuccess(response: RpcResponse<CashierBaseResponse<Any>>?) {
            dialog.setLoading(false)
            val cashierBaseResponse = response?.getContent() ?: return
            if (cashierBaseResponse.errno == 0) {
                dialog.dismissAllowingStateLoss()
                dialog.listener?.onStatusChanged(CPFUpdateStatus.SUCCESS)
            } else {
                WalletToast.toastFail(dialog.appContext.getString(CashierUiR.string.Wallet_App_V2_Please_confirm_Pdiy))
            }
        }
    }
}
