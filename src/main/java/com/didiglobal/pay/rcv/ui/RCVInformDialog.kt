/*
 * Shows a full-screen form where the user confirms or enters a first name, two surnames and an
 * 18-character identity code, then sends them for verification. The fragment arguments carry two
 * response objects and two type strings; onCreate reads them back, and initContentView uses the
 * trigger response to fill titles and pre-fill fields. Each field switches between a collapsed
 * hint view and an input container depending on focus and content. The confirm button stays
 * disabled until all four inputs hold text, checks the code's format locally, then hands the JSON
 * form to the host's triggerVerify and closes only on a success or limit status.
 */
package com.didiglobal.pay.rcv.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatEditText
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.edit.LengthLimitTextWatcher
import com.didi.sdk.view.titlebar.CommonTitleBar
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import com.didiglobal.pay.rcv.net.response.VerifyType
import app.rcv.RcvTask as RcvVerifyHost
import valmerex.ToastHelper2
import rcv.tracking.RcvVerifyTracker
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Build it through newInstance so that the argument keys read in onCreate are present; without
 * them both responses stay null and the layout defaults are shown.
 */
class RCVInformDialog : AppCompatDialogFragment() {
    private var titleView: TextView? = null
    private var descView: TextView? = null

    private var curpContainer: LinearLayout? = null
    private var curpHintView: TextView? = null
    private var curpInput: AppCompatEditText? = null
    private var curpLine: View? = null
    private var clearButton: ImageView? = null
    private var curpErrorView: TextView? = null

    private var nameContainer: LinearLayout? = null
    private var nameHintView: TextView? = null
    private var nameInput: AppCompatEditText? = null

    private var fatherNameContainer: LinearLayout? = null
    private var fatherNameHintView: TextView? = null
    private var fatherNameInput: AppCompatEditText? = null

    private var motherNameContainer: LinearLayout? = null
    private var motherNameHintView: TextView? = null
    private var motherNameInput: AppCompatEditText? = null

    private var confirmButton: WalletLoadingButton? = null

    /**
     * Filled only from the fragment arguments in onCreate, and passed unchanged to the tracker and
     * to triggerVerify.
     */
    private var domainResponse: RCVAtoDomainResponse? = null
    private var triggerResponse: RCVTriggerResponse? = null
    private var verifyType: String? = null
    /**
     * Holds the name of the VerifyType enum constant given to newInstance, not the enum itself.
     */
    private var verifyCurType: String? = null
    private var listener: RcvVerifyHost? = null
    /**
     * Progress value sent with every tracking report: 1 until any input changes, 2 after an edit,
     * 3 after a local format failure or a failed verification response.
     */
    private var step: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RCVInformDialog)
        arguments?.let { args ->
            domainResponse = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("data_domain", RCVAtoDomainResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("data_domain") as? RCVAtoDomainResponse
            }
            triggerResponse = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("data_trigger", RCVTriggerResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("data_trigger") as? RCVTriggerResponse
            }
            verifyType = args.getString("verify_type")
            verifyCurType = args.getString("verify_cur_type")
        }
        // Fires once per creation, so a recreated fragment reports the show event again.
        RcvVerifyTracker.reportCurpNameShow(triggerResponse?.verifyInfoMessage, domainResponse)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Swallow the back key so the dialog can only be left through the title bar.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return inflater.inflate(R.layout.dialog_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as? RcvVerifyHost
        val titleBar = view.findViewById<CommonTitleBar>(R.id.title_bar)
        // Dismisses first, then tells the host to cancel, then reports the click with the step
        // value reached so far.
        titleBar.setLeftImage(R.drawable.ic_pay_secure_back, View.OnClickListener {
            dismiss()
            listener?.cancel()
            RcvVerifyTracker.reportCurpNameButtonClick(
                "cancel",
                triggerResponse?.verifyInfoMessage,
                step,
                domainResponse,
            )
        })
        initContentView(view)
        confirmButton = view.findViewById(R.id.wlb_rcvConfirmButton)
        // Must run after initContentView, because pre-filled text fires the name watchers while
        // confirmButton is still null, so the initial enabled state is only applied here.
        confirmButton?.setEnabled(isFormFilled())
        confirmButton?.click {
            // A format failure returns early, so no loading is shown, no request is sent and the
            // click report below is skipped; step becomes 3 until the next code edit resets it to
            // 2.
            if (!isCurpValid()) {
                curpErrorView?.visibility = View.VISIBLE
                curpLine?.background = ColorDrawable(Color.parseColor("#F2183D"))
                step = 3
                RcvVerifyTracker.reportCurpNameErrorShow(triggerResponse?.verifyInfoMessage, domainResponse)
                return@click
            }

            // The button shows loading until the callback calls stopLoading; a status of "success"
            // or "limit" closes the dialog, and any other status, including a null response, keeps
            // it open for another try.
            startLoading()
            listener?.handle?.confirmVerify(
                domainResponse, verifyType, verifyCurType, buildRequestJson(),
                triggerResponse?.verifyInfoMessage,
                callback = { response ->
                    stopLoading()
                    val status = response?.data?.status
                    if (status == "success" || status == "limit") {
                        this.dismiss()
                    } else {
                        step = 3
                        val errorText = response?.data?.errorInfo?.title
                        // Uses the server's error title when it is non-empty and otherwise falls
                        // back to the generic network failure text.
                        if (!errorText.isNullOrEmpty()) {
                            ToastHelper2.showFailureToast(context, "${response?.data?.errorInfo?.title}")
                        } else {
                            ToastHelper2.showFailureToastRes(context, R.string.universal_net_failed)
                        }
                    }
                })
            // Reports the step as it stands once triggerVerify returns.
            RcvVerifyTracker.reportCurpNameButtonClick(
                "confirm",
                triggerResponse?.verifyInfoMessage,
                step,
                domainResponse,
            )
        }
    }

    private fun startLoading() {
        confirmButton?.startLoading()
    }

    private fun stopLoading() {
        confirmButton?.stopLoading()
    }

    private fun isFormFilled(): Boolean {
        // Hidden fields count too, and a missing view counts as empty; whitespace-only text counts
        // as filled here, although the focus listeners treat it as blank.
        return !(nameInput?.text.isNullOrEmpty()
                || fatherNameInput?.text.isNullOrEmpty()
                || motherNameInput?.text.isNullOrEmpty()
                || curpInput?.text.isNullOrEmpty())
    }

    private fun isCurpValid(): Boolean {
        // Four letters, six digits, six letters and two letters or digits, 18 characters in all;
        // for example "ABCD123456EFGHIJ7K" matches. A null view turns into the text "null" and
        // fails, and lowercase or padded text fails because there is no trim or case folding here.
        return Pattern.matches("^[A-Z]{4}[0-9]{6}[A-Z]{6}[0-9A-Z]{2}$", "${curpInput?.text}")
    }

    private fun buildRequestJson(): String {
        val params = JSONObject()
        try {
            // JSONObject.put with a null value removes the key, so name, motherSurname and
            // identityCode are left out when their view is null, while fatherSurname goes through
            // a string template and is always present.
            params.put("name", nameInput?.text?.toString()?.trim())
            params.put("fatherSurname", "${fatherNameInput?.text}".trim())
            params.put("motherSurname", motherNameInput?.text?.toString()?.trim())
            params.put("identityCode", curpInput?.text?.toString()?.trim())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params.toString()
    }

    private fun initContentView(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        descView = view.findViewById(R.id.tv_desc)
        curpInput = view.findViewById(R.id.tv_curp)
        curpLine = view.findViewById(R.id.iv_curp_line)
        curpErrorView = view.findViewById(R.id.tv_curp_error)
        clearButton = view.findViewById(R.id.iv_curp_all_clear)
        nameHintView = view.findViewById(R.id.name_un_input)
        nameContainer = view.findViewById(R.id.name_input_container)
        fatherNameHintView = view.findViewById(R.id.father_name_un_input)
        fatherNameContainer = view.findViewById(R.id.father_name_input_container)
        motherNameHintView = view.findViewById(R.id.mather_name_un_input)
        motherNameContainer = view.findViewById(R.id.mather_name_input_container)
        curpHintView = view.findViewById(R.id.curp_un_input)
        curpContainer = view.findViewById(R.id.curp_input_container)
        nameInput = view.findViewById(R.id.tv_name)
        // Binds listeners before the pre-fill below, so setting server text on these fields moves
        // step from 1 to 2 at once.
        bindInputField(nameInput, nameContainer, nameHintView)
        fatherNameInput = view.findViewById(R.id.tv_fa_name)
        bindInputField(fatherNameInput, fatherNameContainer, fatherNameHintView)
        motherNameInput = view.findViewById(R.id.tv_ma_name)
        bindInputField(motherNameInput, motherNameContainer, motherNameHintView)

        // Title and subtitle replace the layout text only when non-empty; with no copywriters the
        // layout's own visibility stays.
        triggerResponse?.verifyInfo?.let { verifyInfo ->
            if (!verifyInfo.title.isNullOrEmpty()) {
                titleView?.text = verifyInfo.title
            }
            if (!verifyInfo.subTitle.isNullOrEmpty()) {
                descView?.text = verifyInfo.subTitle
            }
            verifyInfo.copywriters?.let { copy ->
                if (!copy.name.isNullOrEmpty()) {
                    nameContainer?.visibility = View.VISIBLE
                    nameHintView?.visibility = View.GONE
                    nameInput?.setText(copy.name)
                } else {
                    nameContainer?.visibility = View.GONE
                    nameHintView?.visibility = View.VISIBLE
                }
                if (!copy.fatherSurname.isNullOrEmpty()) {
                    fatherNameContainer?.visibility = View.VISIBLE
                    fatherNameHintView?.visibility = View.GONE
                    fatherNameInput?.setText(copy.fatherSurname)
                } else {
                    fatherNameContainer?.visibility = View.GONE
                    fatherNameHintView?.visibility = View.VISIBLE
                }
                if (!copy.motherSurname.isNullOrEmpty()) {
                    motherNameContainer?.visibility = View.VISIBLE
                    motherNameHintView?.visibility = View.GONE
                    motherNameInput?.setText(copy.motherSurname)
                } else {
                    motherNameContainer?.visibility = View.GONE
                    motherNameHintView?.visibility = View.VISIBLE
                }
                if (!copy.identityCode.isNullOrEmpty()) {
                    curpContainer?.visibility = View.VISIBLE
                    curpHintView?.visibility = View.GONE
                    // Set before the filter and the length watcher are attached below, so this
                    // pre-filled code is neither upper-cased nor reported by the watcher.
                    curpInput?.setText(copy.identityCode)
                } else {
                    curpContainer?.visibility = View.GONE
                    curpHintView?.visibility = View.VISIBLE
                }
            }
        }

        // Each edit hides the format error, restores the neutral underline and sets step back to
        // 2; the button is enabled only when the watcher's isMaxLength flag is true and all four
        // fields have text.
        curpInput?.addTextChangedListener(LengthLimitTextWatcher(18) { content, isMaxLength ->
            curpErrorView?.visibility = View.GONE
            curpLine?.background = ColorDrawable(Color.parseColor("#DDDDDD"))
            step = 2
            confirmButton?.setEnabled(isMaxLength && isFormFilled())
        })
        curpInput?.filters = arrayOf(createCurpFilter())
        // Unlike the name hints, tapping this hint focuses the input without asking for the
        // keyboard.
        curpHintView?.setOnClickListener {
            it.visibility = View.GONE
            curpContainer?.visibility = View.VISIBLE
            curpInput?.requestFocus()
        }
        curpInput?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && "${curpInput?.text}".trim().isEmpty()) {
                curpContainer?.visibility = View.GONE
                curpHintView?.visibility = View.VISIBLE
            } else {
                curpContainer?.visibility = View.VISIBLE
                curpHintView?.visibility = View.GONE
            }
        }
        clearButton?.setOnClickListener {
            // Clearing fires the watcher above, which disables the button because the field is now
            // empty.
            curpInput?.setText("")
        }
    }

    /**
     * Wires one name field: tapping the hint opens the input with the keyboard, every text change
     * refreshes the button, and the first change moves step from 1 to 2 without undoing a step of
     * 3.
     */
    private fun bindInputField(inputView: AppCompatEditText?, inputContainer: LinearLayout?, hintView: TextView?) {
        hintView?.setOnClickListener {
            it.visibility = View.GONE
            inputContainer?.visibility = View.VISIBLE
            inputView?.requestFocus()
            showKeyboard(inputView)
        }
        val inputTextListener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                confirmButton?.setEnabled(isFormFilled())
                if (step == 1) step = 2
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        inputView?.addTextChangedListener(inputTextListener)
        inputView?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && "${inputView?.text}".trim().isEmpty()) {
                inputContainer?.visibility = View.GONE
                hintView?.visibility = View.VISIBLE
            } else {
                inputContainer?.visibility = View.VISIBLE
                hintView?.visibility = View.GONE
            }
        }
    }

    private fun showKeyboard(editText: AppCompatEditText?) {
        editText?.let {
            // Does nothing when the fragment has no activity or no input method service is
            // returned.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // Upper-cases typed characters and rejects the whole chunk if it holds anything but letters or digits.
    private fun createCurpFilter(): InputFilter {
        // Returns a rebuilt string even when every character is kept, so pasted "ab1" goes in as
        // "AB1", while "ab-1" is rejected whole and nothing is inserted.
        return InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            val builder = StringBuilder(end - start)
            for (i in start until end) {
                val c: Char = source.get(i)
                if (!Character.isLetterOrDigit(c)) {
                    return@InputFilter ""
                }
                builder.append(Character.toUpperCase(c))
            }
            builder.toString()
        }
    }

    companion object {
        /**
         * The keys written here must match those read in onCreate; the current type is stored as
         * its enum name.
         */
        fun newInstance(response: RCVAtoDomainResponse, value: RCVTriggerResponse,
                        verifyType: String?, currentVerifyType: VerifyType): RCVInformDialog {
            val dialog = RCVInformDialog()
            val args = Bundle()
            args.putSerializable("data_domain", response)
            args.putSerializable("data_trigger", value)
            args.putString("verify_type", verifyType)
            args.putString("verify_cur_type", currentVerifyType.name)
            dialog.arguments = args
            return dialog
        }
    }
}
