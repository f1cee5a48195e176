/*
 * An activity that collects a CPF from the user, checks and formats it locally, and sends the bare
 * digits to PhoneAppealVM for server verification. Local checks run at three points: the text
 * watcher as the user types, the keyboard-hide listener, and the confirm click. All three call
 * isValidCPF and formatCPF and write the result back into mEtInput. The server result arrives
 * through verifyCpfInfo, and the observer either routes onward, closes the screen or shows an
 * error under the field. Each outcome is tracked through FinOmegaSDK with if_vip_login set.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.R as CommonR
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.core.R as BaseR
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.base.utils.KeyboardChangeListener as NKeyboardChangeListener
import com.didi.payment.commonsdk.utils.formatCPF
import com.didi.payment.commonsdk.utils.isValidCPF
import com.didi.payment.commonsdk.utils.removeCPFSpecialChar
import com.didi.payment.home.R
import com.didi.payment.wallet.global.exts.startFinActivity
import com.didi.payment.wallet.global.utils.WalletSPUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.vm.PhoneAppealVM
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.google.android.material.textfield.TextInputLayout
import router.UrlRouter

/**
 * The activity is registered for host one|wallet and path /ddw_login_cpf_valid under any scheme
 * matching .*, and startActivity below opens it directly.
 */
@Router(host = "one|wallet", path = "/ddw_login_cpf_valid", scheme = ".*")
class VerifyCpfActivity : WBaseActivity<PhoneAppealVM>() {
    private lateinit var mEtInput: EditText
    private lateinit var mLlEdit: TextInputLayout
    private lateinit var mTitle: TextView
    private lateinit var mSubTitle: TextView
    private lateinit var mConfirm: WalletButton
    private lateinit var mRootView: View

    /**
     * Set to true just before the watcher writes formatted text back. The afterTextChanged pass
     * that this setText triggers then skips reformatting. It is reset whenever the stripped length
     * is not 11, so a later edit back to 11 characters formats again.
     */
    private var isFormat = false

    companion object {
        /**
         * When context is null, nothing is started.
         */
        fun startActivity(context: Context?) {
            val intent = Intent(context, VerifyCpfActivity::class.java)
            context?.startFinActivity(intent)
        }
    }

    /**
     * Uses mRootView's window token, so it must not run before initView has assigned mRootView.
     */
    private fun hideKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.apply {
            if (isActive) {
                hideSoftInputFromWindow(mRootView.windowToken, 0)
            }
        }
    }

    override fun getTitleBarView(): View = titleBar

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_verify_cpf
    }

    /**
     * initView has to run before initVMObserver, because the observer writes to mLlEdit and
     * mConfirm. The shown event is tracked and the CPF-shown flag is saved every time the content
     * initializes.
     */
    override fun initContentView() {
        super.initContentView()
        initView()
        initVMObserver()
        FinOmegaSDK.trackEvent("fin_security_verify_cpf_sw", "if_vip_login", "1")
        WalletSPUtils.saveCpfShowed(this, true)
    }

    private fun initVMObserver() {
        // The ViewModel is scoped to this activity, and the confirm handler's vm.verify call goes
        // through this same instance.
        vm = ViewModelProvider(this).get(PhoneAppealVM::class.java)
        subscribeUi(vm)

        // Null results are ignored. On success with cpfOccupied true, retrieveLink is opened and
        // the activity stays open; otherwise it finishes. On failure, errno 500006 toasts errmsg
        // and finishes. Any other failure shows errmsg under the field, or the fallback string
        // when it is empty, and disables confirm until the text changes again.
        vm.verifyCpfInfo.observe(this) { model ->
            if (model == null) return@observe
            model.apply {
                if (isValid) {
                    if (data?.cpfOccupied == true) {
                        UrlRouter.host(data?.retrieveLink)
                            .open(this@VerifyCpfActivity, RouterKtx.WalletRouterCallBack())
                    } else {
                        finish()
                    }

                } else {
                    if (errno == 500006) {
                        WalletToast.toastSuccess(this@VerifyCpfActivity, errmsg)
                        finish()
                    } else {
                        mLlEdit.error =
                            errmsg.let {
                                if (it.isNullOrEmpty()) {
                                    getString(R.string.Fintech_Payment_process_Tzsd_ObKk)
                                } else {
                                    it
                                }
                            }
                        mConfirm.isEnabled = false
                    }
                }
                // Runs after either branch. err_msg uses the same empty-message fallback and
                // err_code carries errno, but both are filled only on failure and are empty
                // strings on success.
                FinOmegaSDK.trackEvent(
                    "fin_security_verify_cpf_ck",
                    mapOf(
                        "button_name" to "confirm",
                        "err_msg" to if (!isValid) errmsg.orEmpty().ifEmpty {
                            getString(R.string.Fintech_Payment_process_Tzsd_ObKk)
                        } else "",
                        "err_code" to if (!isValid) errno else "",
                        "if_vip_login" to 1
                    )
                )
            }
        }
    }

    private fun initView() {
        mRootView = findViewById(R.id.ll_root)
        mTitle =
            findViewById(R.id.tv_main_title)
        mSubTitle =
            findViewById(R.id.tv_sub_title)
        mEtInput = findViewById(R.id.et_edit)
        mConfirm = findViewById(R.id.btn_verify)
        // Confirm starts disabled; the text watcher enables it once the field is not empty.
        mConfirm.isEnabled = false
        mLlEdit =
            findViewById(R.id.ll_edit)

        val rootView = mRootView
        // When the keyboard hides with text present, a valid CPF is rewritten in formatted form
        // with the cursor at the end. An invalid one shows an error, disables confirm and tracks a
        // failure with code 100005. When the keyboard shows, the error is cleared. With empty
        // text, the error is cleared and confirm is disabled.
        val globalLayoutListener = NKeyboardChangeListener(rootView)
        globalLayoutListener.setKeyBoardListener(object : NKeyboardChangeListener.KeyBoardListener {
            override fun onKeyboardChange(isShowing: Boolean) {
                if (mEtInput.text.toString().isEmpty().not()) {
                    if (isShowing.not()) {
                        val resultCpf =
                            if (mEtInput.text.toString().isValidCPF()) {
                                mEtInput.text.toString().formatCPF()
                            } else {
                                null
                            }
                        resultCpf?.let {
                            mEtInput.setText(it)
                            mEtInput.setSelection(it.length)
                        } ?: run {
                            mLlEdit.error = getString(R.string.Fintech_Payment_page_EkXh_XoEO)
                            mConfirm.isEnabled = false
                            FinOmegaSDK.trackEvent(
                                "fin_security_verify_cpf_ck",
                                mapOf(
                                    "button_name" to "confirm",
                                    "err_msg" to getString(R.string.Fintech_Payment_page_EkXh_XoEO),
                                    "err_code" to "100005",
                                    "if_vip_login" to 1
                                )
                            )
                        }
                    } else {
                        mLlEdit.isErrorEnabled = false
                    }
                } else {
                    mLlEdit.isErrorEnabled = false
                    mConfirm.isEnabled = false
                }

            }
        })

        // The listener only receives keyboard changes once it is attached to the root's global
        // layout events.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // Only the search IME action is consumed, by hiding the keyboard. Other actions return
        // false and keep their default handling.
        mEtInput.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyBoard()
                true
            } else false
        }
        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit enables confirm for non-empty text and clears the error. For example,
            // typing the 11th digit of a valid CPF formats it, sets isFormat and calls setText.
            // That setText re-enters here with the same 11 stripped characters, but isFormat is
            // now true, so no second setText loops. An invalid 11-character input is left as
            // typed.
            override fun afterTextChanged(s: Editable) {
                mConfirm.isEnabled = s.isNotEmpty()
                mLlEdit.isErrorEnabled = false
                if (s.toString()
                        .removeCPFSpecialChar().length == 11
                ) {
                    if (!isFormat) {
                        val result =
                            if (s.toString().isValidCPF()) {
                                s.toString().formatCPF()
                            } else {
                                null
                            }
                        result?.let {
                            isFormat = true
                            mEtInput.setText(it)
                            mEtInput.setSelection(it.length)
                        }
                    }
                } else {
                    isFormat = false
                }
            }
        })

        // Valid input is rewritten formatted in the field, and vm.verify receives it with the CPF
        // punctuation removed again. Invalid input shows the error and disables confirm without
        // calling the ViewModel.
        mConfirm.click {
            hideKeyBoard()
            val resultCpf =
                if (mEtInput.text.toString().isValidCPF()) {
                    mEtInput.text.toString().formatCPF()
                } else {
                    null
                }
            resultCpf?.let {
                mEtInput.setText(it)
                mEtInput.setSelection(it.length)
                vm.verify(it.removeCPFSpecialChar())

            } ?: run {
                mLlEdit.error = getString(R.string.Fintech_Payment_page_EkXh_XoEO)
                mConfirm.isEnabled = false
            }


        }
    }

    override fun initStatusBar() {
        // The theme is set here, together with a transparent status bar that the title bar padding
        // in initTitleBar accounts for.
        setTheme(CommonR.style.GlobalActivity50)
        StatusBarUtils.instance(this, true, com.didi.payment.wallet_ui.getColor(BaseR.color.transparent))
    }

    override fun initTitleBar() {
        // This assigns the lateinit title fields declared at the end of the class; getTitleBarView
        // reads titleBar, so this must run before that read.
        titleBar = findViewById(R.id.title_bar)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        // Top padding equals the status bar height, so the title bar is not drawn under the
        // transparent status bar.
        titleBar.configStatusBarHeight { height ->
            titleBar.setPadding(0, height, 0, 0)
        }
        // Back finishes the activity and then tracks a return click; it sends no err fields.
        ivBack.click {
            finish()
            FinOmegaSDK.trackEvent(
                "fin_security_verify_cpf_ck",
                mapOf("button_name" to "return", "if_vip_login" to 1)
            )
        }
        tvTitle.visibility = View.GONE
    }

    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
}
