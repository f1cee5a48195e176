/*
 * Collects and formats a phone number for several login scenes, then hands it to the next step.
 * initContentView binds the views, picks titles, the agreement row and the help link by scene,
 * prefills the number and attaches a formatting watcher. Confirm runs checkLawAndSubmit and then
 * submitPhone, which writes the number and the country code into MembershipState2 through
 * scene-specific setters. It then either starts native sign-in or opens CodeFragment.
 * initViewModels mirrors the shared submitting and errorMessage LiveData onto the button and error
 * text, and can submit at once with no user input.
 */
package com.didi.global.fintech.membership.view

import analytics.LoginTracker
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.constant.RouteHelper
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.NoOpTextWatcher
import com.didi.global.fintech.membership.utils.PhoneMaskUtils
import com.didi.global.fintech.membership.utils.countryDisplayName
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.visible
import app.config4.MembershipSessionStore
import app.ui.text.KeyboardHelper

/**
 * Acts as the container's back-press handler so a system back press can clear errors and focus
 * before leaving.
 */
class PhoneFragment : MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {

    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var countryView: LinearLayout
    private lateinit var countryIV: ImageView
    private lateinit var countryCodeTV: TextView
    private lateinit var phoneNumberET: EditText
    private lateinit var lawLL: LinearLayout
    private lateinit var lawCB: CheckBox
    private lateinit var lawTV: TextView
    private lateinit var helpTV: TextView
    private lateinit var confirmBtn: FintechLoadingButton
    private lateinit var cancelBtn: ImageButton
    private lateinit var errorHintTV: TextView
    private lateinit var dividerView: View

    /**
     * Tracking label for every LoginTracker call; it stays "" until initData assigns it from
     * loginScene.
     */
    private var sceneKey: String = ""

    override fun initContentView(rootView: View) {
        tvTitle = rootView.findViewById(R.id.tv_id_title)
        tvSubTitle = rootView.findViewById(R.id.tv_sub_title)
        confirmBtn = rootView.findViewById(R.id.inputPhoneConfirmButton)
        phoneNumberET = rootView.findViewById(R.id.phoneNumberEditText)
        countryView = rootView.findViewById(R.id.country_code_ll)
        countryIV = rootView.findViewById(R.id.iv_switch_country2)
        countryCodeTV = rootView.findViewById(R.id.tv_switch_country_code2)
        cancelBtn = rootView.findViewById(R.id.phone_number_cancel_btn)
        helpTV = rootView.findViewById(R.id.tv_phone_help)
        lawLL = rootView.findViewById(R.id.ll_law)
        lawCB = rootView.findViewById(R.id.cb_status)
        lawTV = rootView.findViewById(R.id.tv_law)
        errorHintTV = rootView.findViewById(R.id.phone_error_message_tv)
        dividerView = rootView.findViewById(R.id.view_line)

        LoginTracker.onLoginPhoneShow(sceneKey)

        // 根据 Scene 及协议 RichInfo 文本判断是否显示协议区域
        val actionData = ViewModelHolder.getLaunchVM().richInfo
        val currentScene = loginScene
        val richText = actionData?.getText()

        // The agreement row shows only for FINTECH_NATIVE_LOGIN with non-empty rich text, and
        // checkLawAndSubmit enforces the checkbox only while this row is visible.
        if (currentScene == LoginScene.FINTECH_NATIVE_LOGIN && !richText.isNullOrEmpty()) {
            lawLL.visibility = View.VISIBLE
        } else {
            lawLL.visibility = View.GONE
        }
        // The link handler and text are bound whenever rich info exists, even when the row is
        // hidden.
        if (actionData != null) {
            actionData.setClickListener { url ->
                openWebPage(context, url)
            }
            actionData.bindText(lawTV, MmbRichInfo.DefaultSpannableFactory())
        }

        val data = MembershipState2.currentCountry
        // Hint comes from the current country's format and is null when no country is set.
        phoneNumberET.hint = data?.cellFormatWithNumber
        when (loginScene) {
            LoginScene.MODIFY_CELL -> {
                val verifiedName = MembershipState2.verifiedName
                phoneNumberET.setText(PhoneMaskUtils.formatPhoneNumber(verifiedName))
            }
            LoginScene.FINTECH_NATIVE_LOGIN -> {
                val phoneNum = MembershipSessionStore.getPhoneNumber(phoneNumberET.context)
                phoneNumberET.setText(PhoneMaskUtils.formatPhoneNumber(phoneNum))
            }
            else -> {}
        }
        // Puts the cursor after any prefilled number.
        phoneNumberET.setSelection(phoneNumberET.text.length)

        // 更新按钮状态
        val currentText = phoneNumberET.text.toString()
        // The prefill above happens before the watcher is attached, so both buttons are set here
        // once from that text.
        updateCancelVisibility(currentText)
        updateConfirmEnabled(currentText)

        phoneNumberET.requestFocus()
        KeyboardHelper.showKeyboard(phoneNumberET.context, phoneNumberET)

        // Reformats on every edit and keeps the cancel and confirm buttons in step with the text.
        phoneNumberET.addTextChangedListener(object : NoOpTextWatcher() {
            private var isFormatting = false
            override fun afterTextChanged(s: Editable?) {
                val original = s.toString()
                // Empty text clears the error before the re-entry guard, so this also runs during
                // a nested call.
                if (s == null || s.isEmpty()) {
                    clearError()
                }
                // setText below calls afterTextChanged again synchronously; the flag makes that
                // nested call return so formatting doesn't loop.
                if (isFormatting) return
                isFormatting = true
                val cleaned = PhoneMaskUtils.removeSpaces(original)
                val formatted = PhoneMaskUtils.formatPhoneNumber(cleaned)
                if (formatted != original) {
                    phoneNumberET.setText(formatted)
                    try {
                        // If the end index doesn't fit the text actually set, the failure is
                        // logged instead of crashing.
                        phoneNumberET.setSelection(formatted.length)
                    } catch (e: Exception) {
                        FinLogUT.logError("fintech_membership_PhoneFragment_afterTextChanged_setSelection", "formatted=$formatted")
                    }
                }
                updateCancelVisibility(formatted)
                updateConfirmEnabled(formatted)
                isFormatting = false
            }
        })

        // Clearing the text fires the watcher, which hides this button and disables confirm.
        cancelBtn.click {
            phoneNumberET.text.clear()
            clearError()
        }

        confirmBtn.setOnClickListener {
            LoginTracker.onLoginPhoneClick("next", sceneKey)
            clearError()
            // Display spaces are stripped so only the raw number is submitted.
            val cleaned = PhoneMaskUtils.removeSpaces(phoneNumberET.text.toString())
            checkLawAndSubmit(cleaned)
        }

        countryView.click {
            LoginTracker.onLoginPhoneClick("flag", sceneKey)
            // The country list is opened here, and onResume refreshes the flag and code when this
            // screen returns.
            RouteHelper.openRoute(countryView.context, null, "membership", "/country_list")
        }

        lawCB.setOnCheckedChangeListener { _, _ ->
            LoginTracker.onLoginPhoneClick(if (lawCB.isChecked) "check_box" else "no_check_box", sceneKey)
        }

        // 获取帮助链接逻辑
        val helpUrl = ViewModelHolder.getLaunchVM().originData
        val hideHelp = ViewModelHolder.getParamsVM().isHideHelp()
        // Help shows only in native login, when params don't hide it and the URL is non-empty; the
        // click handler below is attached either way.
        if (currentScene == LoginScene.FINTECH_NATIVE_LOGIN && !hideHelp && !helpUrl.isNullOrEmpty()) {
            helpTV.visibility = View.VISIBLE
        } else {
            helpTV.visibility = View.GONE
        }
        LoginTracker.onLoginPhoneClick("help", sceneKey)
        helpTV.click {
            openWebPage(context, helpUrl)
        }

        // Only MODIFY_CELL and FIND_ACCOUNT replace the title and reveal the subtitle; other
        // scenes keep the layout's texts.
        when (currentScene) {
            LoginScene.MODIFY_CELL -> {
                tvTitle.setText(R.string.Fintech_Payment_Platform_bPOl_EycF)
                tvSubTitle.visible()
                tvSubTitle.setText(R.string.Fintech_Payment_additional_WHUo_VKba)
            }
            LoginScene.FIND_ACCOUNT -> {
                tvTitle.setText(R.string.Fintech_Payment_additional_GbkV_reYB)
                tvSubTitle.visible()
                tvSubTitle.setText(R.string.Fintech_Payment_additional_qnwf_IHhP)
            }
            else -> {}
        }
    }

    override fun initData() {
        super.initData()
        // Maps the scene to its tracking label, with "phone" for every other scene.
        sceneKey = when (loginScene) {
            LoginScene.MODIFY_CELL -> "phone_change"
            LoginScene.FIND_ACCOUNT -> "retrieve"
            else -> "phone"
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the country flag and code on each resume, so a choice made in the country list
        // shows up here.
        context?.let {
            val countryName = it.countryDisplayName
            countryIV.loadImageOrHide(countryName)
            countryCodeTV.setTextOrHide(MembershipSessionStore.getCountryCode(it))
        }
    }

    private fun updateConfirmEnabled(currentText: String) {
        val cleaned = PhoneMaskUtils.removeSpaces(currentText)
        // With a required length of 10, "98765 4321" cleans to 10 characters and enables confirm,
        // while 9 characters leave it disabled.
        val enabled = cleaned.length >= MembershipState2.phoneLength
        confirmBtn.setEnabled(enabled)
    }

    private fun updateCancelVisibility(text: String) {
        cancelBtn.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun initViewModels() {
        this.vm = ViewModelProvider(requireActivity()).get(LoginVM::class.java)
        observeLoading(vm)
        // The shared submitting flag drives the button's loading state.
        sharedVm.submitting.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) confirmBtn.startLoading()
            else confirmBtn.stopLoading()
        }
        // An empty message hides the error text, which is how clearError resets it.
        sharedVm.message.observe(viewLifecycleOwner) { msg ->
            errorHintTV.setTextOrHide(msg)
        }
        val data2 = actionData
        // When skipNewMobileInput is set, the stored number is filled in and submitted
        // immediately. This relies on phoneNumberET and lawLL already being bound, and still goes
        // through the agreement check.
        if (data2?.skipNewMobileInput == true) {
            phoneNumberET.setText(MembershipSessionStore.getPhoneNumber(context))
            val cleaned = PhoneMaskUtils.removeSpaces(phoneNumberET.text.toString())
            this.checkLawAndSubmit(cleaned)
        }
    }

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_phone

    override fun onTitleLeftClick() {
        resetInput()
        super.onTitleLeftClick()
    }

    /**
     * Resets the input and returns false, so the back press is not claimed here.
     */
    override fun onBackPressed(): Boolean {
        resetInput()
        return false
    }

    private fun resetInput() {
        // Logs "return" for both the title back button and the system back press.
        LoginTracker.onLoginPhoneClick("return", sceneKey)
        clearError()
        clearEditTextFocus(phoneNumberET)
    }

    private fun checkLawAndSubmit(cleaned: String) {
        // An unchecked agreement shows a failure toast and stops before anything is stored or
        // sent.
        if (lawLL.visibility == View.VISIBLE) {
            if (!lawCB.isChecked) {
                WalletToast.toastFail(context, com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_password_TXWx_wYhd))
                return
            }
        }
        submitPhone(cleaned)
    }

    private fun clearError() {
        // Clears both the view and the shared LiveData so the observer doesn't show the old
        // message again.
        errorHintTV.setTextOrHide("")
        sharedVm.message.setValue("")
    }

    private fun submitPhone(cleaned: String) {
        clearError()
        // Drops focus before leaving or signing in.
        clearEditTextFocus(phoneNumberET)

        // Each scene stores the cleaned number and the session country code under its own pair of
        // setters; other scenes store nothing.
        when (loginScene) {
            LoginScene.MODIFY_CELL -> {
                MembershipState2.verifiedName = cleaned
                MembershipState2.lastCode = MembershipSessionStore.getCountryCode(context)
            }
            LoginScene.FIND_ACCOUNT -> {
                MembershipState2.extraData = cleaned
                MembershipState2.fallbackValue = MembershipSessionStore.getCountryCode(context)
            }
            LoginScene.FINTECH_NATIVE_LOGIN -> {
                MembershipState2.pendingValue = cleaned
                MembershipState2.selectedPhone = MembershipSessionStore.getCountryCode(context)
            }
            LoginScene.APPEAL -> {
                MembershipState2.sessionKey = cleaned
                MembershipState2.userId = MembershipSessionStore.getCountryCode(context)
            }
            LoginScene.FORGET_PASSWORD -> {
                MembershipState2.tempCode = cleaned
                MembershipState2.tempToken = MembershipSessionStore.getCountryCode(context)
            }
            else -> {}
        }

        // Only native login signs in directly; every other scene, including those that stored
        // nothing above, opens CodeFragment with this fragment's arguments.
        when (val currentScene = loginScene) {
            LoginScene.FINTECH_NATIVE_LOGIN -> {
                NativeSignInController(requireActivity()).fetchLoginType(currentScene, callParams)
            }
            else -> goToNextPage(CodeFragment::class.java, arguments)
        }
    }
}
