/*
 * Collects a cardholder's name, ID number and, only when verifyType is 4, a phone number, sends
 * them for card verification, and reports the outcome through CardVerifier.liveData.
 * parseParam copies the intent's verify data into fields. initContentView relies on those fields
 * to fill the views, build the terms text and decide whether the phone fields show. Focus-loss
 * listeners and the two TextWatchers share the nameInvalid, idCardInvalid and phoneInvalid flags,
 * which updateConfirmEnabled combines with the field contents to enable the confirm button. A
 * confirm tap calls viewModel.verifyCard, and observeViewModel turns the reply into a success
 * token or an error drawer.
 */
package com.didiglobal.pay.cardverify.cn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import com.didiglobal.pay.cardverify.base.CardVerifyBaseActivity
import com.didiglobal.pay.cardverify.net.CNCardPolicyInfo
import com.didiglobal.pay.cardverify.net.UnionPayOfficialLinkData
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData
import com.didiglobal.pay.cardverify.widgets.ClearEditText
import com.didiglobal.pay.valmerex.R
import calsato.KeyboardVisibilityDetector
import calsato.KeyboardVisibilityListener
import calsato.SpannableMarkup
import localize.localizedString
import pay.verify.CardVerifier
import pay.verify.PayResult
import router.UrlRouter
import cardverify2.CardNumberFormatWatcher
import cardverify2.CnVerifyTracker
import cardverify2.IdNumberValidator

/**
 * The activity holds all validation state itself, and the view model only performs the verify
 * call. The nested watchers reach into its private fields directly, so renaming or changing those
 * fields affects them too.
 */
class CNCardVerifyActivity : CardVerifyBaseActivity<CNCardVerifyVM>() {

    /**
     * Removes every run of whitespace, so lengths and rules are checked on the bare characters,
     * e.g. "138 1234 5678" becomes "13812345678", which has 11 characters.
     */
    private val spacePattern = "\\s+".toRegex()
    private var dialog: WalletDialog? = null
    /**
     * These three flags all start false, so until a field is validated the button depends only on
     * whether the fields are non-blank.
     */
    private var nameInvalid = false
    private var idCardInvalid = false
    private var phoneInvalid = false
    /**
     * Overwritten in parseParam from verifyType, and it decides whether updateConfirmEnabled
     * counts the phone field at all.
     */
    private var phoneVisible = true // 是否显示手机类目
    /**
     * Stays 4 when parseParam finds no verifyType, which means the phone field is shown.
     */
    private var verifyType = 4
    private var resourcePage: String? = null
    /**
     * Empty rather than null when the intent carries no session_id, so verifyCard always receives
     * a String.
     */
    private var sessionId = ""
    private var nameRule: String? = null
    /**
     * The two ID rule strings are passed as they are to IdNumberValidator, and either may be null.
     */
    private var idRuleFirst: String? = null
    private var idRuleSecond: String? = null
    private var logoUrl: String? = null
    private var cardSuffix: String? = null
    private var buttonText: String? = null
    private var bottomTipArg: String? = null
    private var officialLinks: List<UnionPayOfficialLinkData>? = null
    /**
     * Holds the last official link whose url has text, and stays null if there is none. It is
     * passed to verifyCard on confirm.
     */
    private var policyInfo: CNCardPolicyInfo? = null
    private var keyboardListener: KeyboardVisibilityDetector? = null

    //region view inject
    private lateinit var outerLayout: LinearLayoutCompat
    private lateinit var userNameEditText: ClearEditText
    private lateinit var nameErrorView: TextView
    private lateinit var idCardEditText: ClearEditText
    private lateinit var idCardErrorView: TextView
    private lateinit var phoneEditText: ClearEditText
    private lateinit var phoneErrorView: TextView
    private lateinit var confirmButton: WalletLoadingButton
    private lateinit var termsView: TextView
    private lateinit var phoneTitleView: TextView
    private lateinit var phoneCodeView: TextView
    //endregion

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned before observeViewModel, which registers its observers
        // on it.
        vm = ViewModelProvider(this).get(CNCardVerifyVM::class.java)
        observeViewModel(vm)
    }

    override fun parseParam(intent: Intent?) {
        super.parseParam(intent)
        // With no intent every field keeps its default, including verifyType 4.
        intent ?: return
        sessionId = intent.getStringExtra("session_id") ?: ""
        val unionPayVerifyData =
            intent.getSerializableExtra("verify_data") as UnionPayVerifyData
        // A missing verifyType falls back to 4, and only 4 shows the phone field.
        verifyType = unionPayVerifyData.verifyType ?: 4
        // 类型为 4 时需要填写手机号
        phoneVisible = verifyType == 4
        logoUrl = unionPayVerifyData.extraInfo?.cardIcon
        cardSuffix = unionPayVerifyData.extraInfo?.cardMask
        buttonText = unionPayVerifyData.titleDesc?.confirmAgreeBtnTitle
        bottomTipArg = unionPayVerifyData.titleDesc?.privacyBrandName
        nameRule = unionPayVerifyData.verifyRule?.nameRegular
        idRuleFirst = unionPayVerifyData.verifyRule?.certIdFor15Regular
        idRuleSecond = unionPayVerifyData.verifyRule?.certIdFor18Regular
        officialLinks = unionPayVerifyData.officialLink
        // extra_param is optional. Its resource_page entry is only ever passed on to
        // CnVerifyTracker calls.
        val params =
            intent.getSerializableExtra("extra_param") as? Map<String, Any?>
        params?.let {
            resourcePage = it["resource_page"] as? String
        }
    }

    override val layoutId: Int get() = R.layout.activity_cn_card_verify

    override fun initContentView() {
        super.initContentView()
        CnVerifyTracker.trackSwitch(verifyType, resourcePage)
        outerLayout = findViewById(R.id.outer_layout)
        val pageTitle: TextView = findViewById(R.id.tv_page_title)
        val closeView: ImageView = findViewById(R.id.iv_close_btn)
        val bankIconView: ImageView = findViewById(R.id.iv_bank_logo)
        val suffixView: TextView = findViewById(R.id.tv_card_suffix)
        userNameEditText = findViewById(R.id.et_user_name)
        nameErrorView = findViewById(R.id.tv_user_name_error)
        idCardEditText = findViewById(R.id.et_user_id_card)
        idCardErrorView = findViewById(R.id.tv_user_id_error)
        phoneTitleView = findViewById(R.id.tv_phone_label)
        phoneCodeView = findViewById(R.id.tv_phone_code)
        phoneEditText = findViewById(R.id.et_user_phone)
        phoneErrorView = findViewById(R.id.tv_phone_error)
        confirmButton = findViewById(R.id.btn_confirm)
        val userNameTitle: TextView = findViewById(R.id.name_title_tv)
        val idCardTitle: TextView = findViewById(R.id.id_title_tv)
        val bottomTipView: TextView = findViewById(R.id.bottom_tip_tv)
        termsView = findViewById(R.id.terms_condition_tv)
        pageTitle.text =
            localizedString(R.string.Fintech_Payment_verification_LIDV_UheO)
        userNameTitle.text =
            localizedString(R.string.Fintech_Payment_verification_AfGh_kGhx)
        idCardTitle.text =
            localizedString(R.string.Fintech_Payment_verification_UqIe_tybB)
        phoneTitleView.text =
            localizedString(R.string.Fintech_Payment_verification_ZqUy_Uejw)
        // The localized tip is filled with privacyBrandName, or with an empty string when that is
        // absent.
        bottomTipView.text = localizedString(R.string.Fintech_Payment_verification_pIfW_waMm)
            ?.format(bottomTipArg ?: "")
        GlideUtils.with2load2into(this, logoUrl, bankIconView)
        suffixView.text = cardSuffix
        // Hides or shows the phone label, code, input and error views together.
        setPhoneFieldsVisible(phoneVisible)
        var url: String? = null
        val termContent = StringBuilder()
        // Text from a link that has a url is wrapped in braces for applyMarkup to style, while
        // plain text is appended as it is. For example, entries "Agree to " (no url) and "Privacy
        // Policy" (with url) give "Agree to {Privacy Policy}". Each linked entry overwrites url
        // and policyInfo, so the last one wins.
        officialLinks?.forEach {
            if (SpannableMarkup.hasText(it.url)) {
                url = it.url
                policyInfo = CNCardPolicyInfo().apply {
                    link = it.url
                    policy = it.text
                    version = it.version
                }
                termContent.append("{${it.text}}")
            } else {
                termContent.append(it.text)
            }
        }
        termsView.text =
            SpannableMarkup.applyMarkup(
                termContent,
                ContextCompat.getColor(this, R.color.color_FF8040),
                0,
                false,
                true
            )
        // Any tap on the terms text routes to the single stored url, whichever part of the text
        // was tapped.
        termsView.click {
            UrlRouter.build(url).start(this)
        }
        // Runs with all flags false and all fields empty, so the button starts out disabled.
        updateConfirmEnabled()
        closeView.click {
            onBackPressed()
        }
        // A blank or missing title keeps the button's text from the layout.
        if (buttonText.isNullOrBlank().not()) {
            confirmButton.text = buttonText
        }
        // 验证卡片信息
        confirmButton.click {
            // The ID and phone have their spaces stripped, but the name is only trimmed, so inner
            // spaces in a name are kept.
            CnVerifyTracker.trackClick(verifyType, resourcePage, "continue")
            val userName = userNameEditText.text
            val idCard = spacePattern.replace(idCardEditText.text ?: "", "")
            val phone = spacePattern.replace(phoneEditText.text ?: "", "")
            // Re-checks that name and ID are non-blank even though the button state should already
            // ensure this. The phone is not checked here, and a blank phone is sent as null.
            if (!userName.isNullOrBlank() && !idCard.isNullOrBlank()) {
                vm.verifyCard(
                    userName.trim().toString(), idCard.trim(),
                    phone.ifBlank { null }?.trim(), sessionId,
                    policyInfo
                )
            }
        }
        userNameEditText.setMedium()
        userNameEditText.hint = localizedString(R.string.Fintech_Payment_verification_zVWC_ABhr)
        userNameEditText.postDelayed({ userNameEditText.requestFocus() }, 300)
        // The 300 ms post above only moves focus. This helper also moves focus after 200 ms and
        // then opens the soft keyboard.
        userNameEditText.requestFocusDelayed()
        userNameEditText.click {
            CnVerifyTracker.trackClick(verifyType, resourcePage, "name")
        }
        // The name is validated only when focus leaves the field. A blank name hides the error
        // text but still marks the field invalid, so the button stays disabled with no message
        // shown.
        userNameEditText.setOnFocusChangeListener { _, focus ->
            userNameEditText.updateClearIcon(focus)
            if (!focus) {
                val userName = userNameEditText.text
                if (userName.isNullOrBlank()) {
                    nameErrorView.visibility = View.GONE
                    nameInvalid = true
                    updateConfirmEnabled()
                    return@setOnFocusChangeListener
                }
                // nameRule applies only when it has text. matches requires the whole input to
                // match, so a rule for Chinese characters would reject "Li Wei" as a whole even if
                // part of it fits.
                if (SpannableMarkup.hasText(nameRule) && userNameEditText.text?.matches(nameRule!!.toRegex()) != true) {
                    // 验证不合法
                    val errorTips =
                        localizedString(R.string.Fintech_Payment_verification_iZfv_eSKX)
                    CnVerifyTracker.trackError(verifyType, resourcePage, errorTips)
                    nameErrorView.visibility = View.VISIBLE
                    nameErrorView.text = errorTips
                    nameInvalid = true
                    updateConfirmEnabled()
                } else {
                    nameInvalid = false
                    updateConfirmEnabled()
                    nameErrorView.visibility = View.GONE
                }
            }
        }
        idCardEditText.setMedium()
        // The raw input type changes the keyboard without changing how the text is shown.
        idCardEditText.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
        //转大写
        idCardEditText.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(22)
        )
        // AllCaps turns a typed "x" into "X" before the watchers run. The length limit of 22
        // counts the whole text held in the field.
        idCardEditText.addTextChangedListener(CardNumberFormatWatcher(idCardEditText, 0, 22))
        // Added after the formatter, so it sees the text after formatting and strips spaces again
        // before checking.
        idCardEditText.addTextChangedListener(IdCardTextWatcher(idCardEditText, this))
        idCardEditText.click {
            CnVerifyTracker.trackClick(verifyType, resourcePage, "id")
        }
        // Focus loss validates an ID of any length, while IdCardTextWatcher validates only at 18
        // characters. A 15-character ID is therefore checked only here.
        idCardEditText.setOnFocusChangeListener { _, focus ->
            idCardEditText.updateClearIcon(focus)
            if (!focus) {
                val idCard = spacePattern.replace(idCardEditText.text ?: "", "")
                if (idCard.isBlank()) {
                    idCardErrorView.visibility = View.GONE
                    idCardInvalid = true
                    updateConfirmEnabled()
                    return@setOnFocusChangeListener
                }
                verifyIdCardText(idCard)
            }
        }
        phoneEditText.setMedium()
        phoneEditText.addTextChangedListener(CardNumberFormatWatcher(phoneEditText, 1, 13))
        phoneEditText.addTextChangedListener(PhoneTextWatcher(phoneEditText, this))
        phoneEditText.click {
            CnVerifyTracker.trackClick(verifyType, resourcePage, "phone")
        }
        // A phone number passes on length alone. Exactly 11 characters after removing spaces
        // clears the error, and no digit pattern is applied.
        phoneEditText.setOnFocusChangeListener { _, focus ->
            phoneEditText.updateClearIcon(focus)
            if (!focus) {
                val phone = spacePattern.replace(phoneEditText.text ?: "", "")
                if (phone.isBlank()) {
                    phoneErrorView.visibility = View.GONE
                    phoneInvalid = true
                    updateConfirmEnabled()
                    return@setOnFocusChangeListener
                }
                if (phone.length != 11) {
                    val errorTips =
                        localizedString(R.string.Fintech_Payment_verification_bgaH_lfYU)
                    CnVerifyTracker.trackError(verifyType, resourcePage, errorTips)
                    phoneErrorView.visibility = View.VISIBLE
                    phoneErrorView.text = errorTips
                    phoneInvalid = true
                    updateConfirmEnabled()
                } else {
                    phoneInvalid = false
                    updateConfirmEnabled()
                    phoneErrorView.visibility = View.GONE
                }
            }
        }
        // When the keyboard hides, all three fields lose focus, and that triggers the focus-loss
        // validation above for whichever field was active.
        val contentView = findViewById<View>(android.R.id.content)!!
        keyboardListener = KeyboardVisibilityDetector(contentView)
        keyboardListener?.setListener(object : KeyboardVisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if (!visible) {
                    userNameEditText.clearFocus()
                    idCardEditText.clearFocus()
                    phoneEditText.clearFocus()
                }
            }
        })
        // The detector receives the content view's layout changes through this registration, and
        // its listener fires from them.
        contentView.viewTreeObserver
            .addOnGlobalLayoutListener(keyboardListener)
    }

    /**
     * Posts CancelResult(0) to the shared result LiveData after the usual back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CnVerifyTracker.trackClick(verifyType, resourcePage, "back", "A2500")
        CardVerifier.liveData.value = PayResult.CancelResult(0)
    }
    //endregion

    fun observeViewModel(viewModel: CNCardVerifyVM) {
        // Lets the base class connect the view model's loading state before the result observers
        // are added.
        super.observeLoading(viewModel)
        viewModel.verifyResultLD.observe(this) {
            // errno 0 means success. If data or its token is null, the LiveData receives null
            // instead of a SuccessResult, and the activity still finishes.
            if (it.errno == 0) {
                CardVerifier.liveData.value = it.data?.token?.let { token ->
                    PayResult.SuccessResult(token)
                }
                this.finish()
            } else {
                // For any non-zero errno, the drawer shows the server's errContent and
                // buttonContent, with a localized default button text. Tapping the button records
                // the same code and customerCode.
                val verifyData = it.data
                val errorTips = verifyData?.errContent
                val errorCode = it.errno.toString()
                CnVerifyTracker.trackPopupSwitch(
                    verifyType,
                    resourcePage,
                    errorTips,
                    errorCode,
                    verifyData?.customerCode
                )
                showDialog(
                    application.getString(R.string.Fintech_Payment_error_OIID_CVcU),
                    errorTips,
                    verifyData?.buttonContent ?: application.getString(R.string.Fintech_Payment_error_VPnC_Rnby),
                    {
                        CnVerifyTracker.trackPopupClick(
                            verifyType,
                            resourcePage,
                            errorTips,
                            errorCode,
                            verifyData?.customerCode
                        )
                    }
                )
            }
        }

        viewModel.netErrorLD.observe(this) {
            // Only a true value opens the dialog, so false or null emissions are ignored.
            if (it == true) {
                val errorTips = application.getString(R.string.Fintech_Payment_error_Jtcb_pbgj) + "(A2102)"
                CnVerifyTracker.trackPopupSwitch(
                    verifyType,
                    resourcePage,
                    errorTips,
                    "-1",
                    "A2102"
                )
                showDialog(
                    application.getString(R.string.Fintech_Payment_error_OIID_CVcU),
                    errorTips,
                    application.getString(R.string.Fintech_Payment_error_VPnC_Rnby),
                    {
                        CnVerifyTracker.trackPopupClick(
                            verifyType,
                            resourcePage,
                            errorTips,
                            "-1",
                            "A2102"
                        )
                    }
                )
            }
        }
    }


    /**
     * Loading is shown on the confirm button itself, and its loading state is started and stopped
     * here.
     */
    override fun showLoading() = confirmButton.startLoading()
    override fun hideLoading() = confirmButton.stopLoading()

    /**
     * A set invalid flag always disables the button. Otherwise the required fields only need to be
     * non-blank. For example, with the phone hidden, a name plus a partly typed ID that has not
     * yet lost focus still enables the button.
     */
    private fun updateConfirmEnabled() {
        if (phoneVisible) {
            if (nameInvalid || idCardInvalid || phoneInvalid) {
                confirmButton.isEnabled = false
            } else {
                confirmButton.isEnabled =
                    !userNameEditText.text.isNullOrBlank() && !idCardEditText.text.isNullOrBlank()
                        && !phoneEditText.text.isNullOrBlank()
            }
        } else {
            if (nameInvalid || idCardInvalid) {
                confirmButton.isEnabled = false
            } else {
                confirmButton.isEnabled =
                    !userNameEditText.text.isNullOrBlank() && !idCardEditText.text.isNullOrBlank()
            }
        }
    }

    /**
     * The check passes both the 15- and 18-character rules to the validator and updates the ID
     * flag, the error view and the button from its boolean result.
     */
    private fun verifyIdCardText(idCardText: String) {
        val verifyResult =
            IdNumberValidator.isValidIdNumber(
                idCardText,
                idRuleFirst,
                idRuleSecond
            )
        if (!verifyResult) {
            // 验证不合法
            val errorTips =
                localizedString(R.string.Fintech_Payment_verification_tDlS_EeSo)
            CnVerifyTracker.trackError(verifyType, resourcePage, errorTips)
            idCardErrorView.visibility = View.VISIBLE
            idCardErrorView.text = errorTips
            idCardInvalid = true
            updateConfirmEnabled()
        } else {
            idCardInvalid = false
            updateConfirmEnabled()
            idCardErrorView.visibility = View.GONE
        }
    }

    private fun setPhoneFieldsVisible(visible: Boolean) {
        phoneTitleView.setVisibility(if (visible) View.VISIBLE else View.GONE)
        phoneCodeView.setVisibility(if (visible) View.VISIBLE else View.GONE)
        phoneEditText.setVisibility(if (visible) View.VISIBLE else View.GONE)
        phoneErrorView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Returns early while a dialog is showing, so a second error that arrives meanwhile is
     * dropped. Each button first dismisses the dialog and then runs its optional callback. Callers
     * here never pass a second button.
     */
    private fun showDialog(
        title: String?,
        content: String?,
        firstBtn: String? = null,
        firstClick: (() -> Unit)? = null,
        secondBtn: String? = null,
        secondClick: (() -> Unit)? = null
    ) {
        if (dialog?.isShowing == true) {
            return
        }
        // A new drawer dialog is created on every call, and the builder uses that dialog's context
        // for its view.
        dialog = WalletDialog.createDrawer(this, false, false)
        WalletDrawer.Builder()
            .also {
                it.setTitle(title)
                it.setContent(content)
                it.setFirstBtnText(firstBtn)
                it.setFirstClickListener { dialog?.dismiss(); firstClick?.invoke() }
                it.setSecondBtnText(secondBtn)
                it.setSecondClickListener { dialog?.dismiss(); secondClick?.invoke() }
            }.build(dialog!!.context)
            .run {
                dialog?.setContentView(this)
            }
        dialog?.show()
    }

    /**
     * Runs on every edit. Exactly 11 characters after removing spaces clears the phone flag. Any
     * other length marks it invalid but keeps the error hidden, so messages appear only on focus
     * loss.
     */
    private class PhoneTextWatcher(
        private val editText: ClearEditText,
        private val activity: CNCardVerifyActivity
    ) :
        TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val phone =
                activity.spacePattern.replace(editText.text ?: "", "")
            if (phone.length == 11) {
                activity.phoneInvalid = false
                activity.updateConfirmEnabled()
                activity.phoneErrorView.visibility = View.GONE
            } else {
                activity.phoneErrorView.visibility = View.GONE
                activity.phoneInvalid = true
                activity.updateConfirmEnabled()
            }
        }
    }

    /**
     * While typing, only exactly 18 characters triggers full validation. Any other length disables
     * the button silently with no error shown.
     */
    private class IdCardTextWatcher(
        private val editText: ClearEditText,
        private val activity: CNCardVerifyActivity
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val idCardText = activity.spacePattern.replace(editText.text ?: "", "")
            if (idCardText.length == 18) {
                activity.verifyIdCardText(idCardText)
            } else {
                activity.idCardErrorView.visibility = View.GONE
                activity.idCardInvalid = true
                activity.updateConfirmEnabled()
            }
        }
    }

    /**
     * A null receiver does nothing. Otherwise, after 200 ms, the view takes focus and the soft
     * keyboard is requested for it.
     */
    private fun View?.requestFocusDelayed() {
        this?.let { view ->
            view.postDelayed({
                view.requestFocus()
                val imm =
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }
}
