/*
 * Runs the image-captcha step: it shows a captcha picture, takes a four-character code and asks
 * the activity-scoped CodeVM to verify it. initData picks countryCode and phone for the current
 * loginScene. Every requestCaptcha or verifyCaptcha call sends those two values together with the
 * same session and type fields from actionData and callParams. CodeVM's LiveData drive the view:
 * captchaResult supplies the picture, the two loading flags drive the progress animation and the
 * button spinner, and a false verifyResult fetches a fresh captcha and resets the input.
 */
package com.didi.global.fintech.membership.view

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import analytics.LoginTracker
import app.config4.MembershipSessionStore
import app.ui.text.KeyboardHelper
import app.ui.text.LengthLimitWatcher
import com.airbnb.lottie.LottieAnimationView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.NoOpTextWatcher
import com.didi.global.fintech.membership.vm.CodeVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton

class CaptchaFragment: MBaseFragment<CodeVM>(),  BaseContainerActivity.BackPressHandler {
    override fun onInflateLayout() = R.layout.fragment_mmb_captcha

    private lateinit var confirmBtn: FintechLoadingButton
    private lateinit var codeInputET: EditText
    private lateinit var verificationIV: ImageView
    private lateinit var reloadTabTV: TextView
    private lateinit var errorMessageTV: TextView
    private lateinit var progressAnimView:LottieAnimationView

    /**
     * Both are lateinit and set only in initData. A click or request that reads them before
     * initData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var countryCode:String
    private lateinit var phone:String
    /**
     * Clears the input's focus and logs the "return" action; both the title's left button and back
     * use it.
     */
    private fun dismissKeyboard() {
        clearEditTextFocus(codeInputET)
        LoginTracker.onLoginCaptchaClick("return")
    }

    override fun onTitleLeftClick() {
        dismissKeyboard()
        super.onTitleLeftClick()
    }

    override fun initContentView(rootView: View) {
        confirmBtn=rootView.findViewById(R.id.captchaConfirmButton)
        codeInputET=rootView.findViewById(R.id.captcha_code_inputView)
        verificationIV=rootView.findViewById(R.id.captcha_img_res_info)
        reloadTabTV=rootView.findViewById(R.id.tv_tab_to_reload)
        errorMessageTV=rootView.findViewById(R.id.captcha_error_message_tv)
        progressAnimView=rootView.findViewById(R.id.loadingProgressBar)
        LoginTracker.onLoginCaptchaShow()
        // Starts disabled; after that, its enabled state follows the limitReached flag that
        // LengthLimitWatcher(4) passes to the callback.
        confirmBtn.isEnabled = false
        LoginTracker.onLoginCaptchaClick("code")
        codeInputET.requestFocus()
        KeyboardHelper.showKeyboard(codeInputET.context,codeInputET)

        codeInputET.addTextChangedListener(LengthLimitWatcher(4) { content, limitReached ->
            confirmBtn.isEnabled = limitReached
        })

        // Moves the cursor to the end after every change, so typing always continues after the
        // last character.
        codeInputET.addTextChangedListener(object : NoOpTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    codeInputET.setSelection(it.length)
                }
            }
        })

        // Requests a new picture with the same parameters as the first request and leaves the
        // typed code as it is.
        reloadTabTV.click {
            LoginTracker.onLoginCaptchaClick("try")
            vm.requestCaptcha(
                tel = countryCode,
                mobile = phone,
                businessVerifySessionId = actionData?.businessVerifySessionId,
                speLoginType = callParams?.speLoginType,
                actionType = actionData?.actionType)
        }

        confirmBtn.setOnClickListener {
            LoginTracker.onLoginCaptchaClick("next")
            clearEditTextFocus(codeInputET)
            // Sends the code exactly as typed, after clearing focus so the keyboard is not left
            // attached to the input.
            vm.verifyCaptcha(
                captcha = codeInputET.text.toString(),
                tel = countryCode,
                mobile = phone,
                businessVerifySessionId = actionData?.businessVerifySessionId,
                speLoginType = callParams?.speLoginType,
                actionType = actionData?.actionType
            )
        }
    }

    override fun initData() {
        super.initData()
        // Each named scene reads its own MembershipState2 field, and any other scene falls back to
        // MembershipSessionStore. toString() turns a null result into the string "null".
        countryCode = when(loginScene){
            LoginScene.FINTECH_NATIVE_LOGIN-> MembershipState2.selectedPhone
            LoginScene.APPEAL-> MembershipState2.userId
            LoginScene.FIND_ACCOUNT-> MembershipState2.fallbackValue
            LoginScene.MODIFY_CELL-> MembershipState2.lastCode
            LoginScene.FORGET_PASSWORD-> MembershipState2.tempToken
            else->MembershipSessionStore.getCountryCode(context)
        }.toString()

        // Uses the same scene mapping as countryCode, reading the paired field for each scene.
        phone = when(loginScene){
            LoginScene.FINTECH_NATIVE_LOGIN-> MembershipState2.pendingValue
            LoginScene.APPEAL-> MembershipState2.sessionKey
            LoginScene.FIND_ACCOUNT-> MembershipState2.extraData
            LoginScene.MODIFY_CELL-> MembershipState2.verifiedName
            LoginScene.FORGET_PASSWORD-> MembershipState2.tempCode
            else->MembershipSessionStore.getPhoneNumber(context)
        }.toString()
    }

    override fun initViewModels() {
        // The ViewModel is scoped to the activity, so other fragments that get CodeVM from the
        // same activity share this instance and its LiveData values.
        vm = ViewModelProvider(requireActivity()).get(CodeVM::class.java)
        // Cleared before observing because LiveData delivers its latest value to a new observer. A
        // false left from an earlier attempt would otherwise trigger an immediate reload and input
        // reset.
        vm.verifyResult.value = null
        observeLoading(vm)
        vm.captchaResult.observe(viewLifecycleOwner) { value ->
            val bitmap = MembershipState2.decodeBase64Bitmap(value)
            verificationIV.setImageBitmap(bitmap)
        }

        // The progress animation is visible only while captchaLoading is true.
        vm.captchaLoading.observe(viewLifecycleOwner) { value ->
            progressAnimView.visibility = if (value) View.VISIBLE else View.GONE
            if (value) {
                progressAnimView.playAnimation()
            } else {
                progressAnimView.cancelAnimation()
            }
        }

        vm.verifyLoading.observe(viewLifecycleOwner) { value ->
            if (value) {
                confirmBtn.startLoading()
            } else {
                confirmBtn.stopLoading()
            }
        }

        // a failed verification loads a new captcha and resets the input
        vm.verifyResult.observe(viewLifecycleOwner){ value->
            if (value==false){
                vm.requestCaptcha(
                    tel = countryCode,
                    mobile = phone,
                    businessVerifySessionId = actionData?.businessVerifySessionId,
                    speLoginType = callParams?.speLoginType,
                    actionType = actionData?.actionType
                )
                // Reset to null so that this handled false is not delivered again when the
                // observer is registered anew, for example after the view is recreated.
                vm.verifyResult.value = null
                codeInputET.text.clear()
                codeInputET.requestFocus()
                KeyboardHelper.showKeyboard(codeInputET.context,codeInputET)
            }
        }

        // The first captcha request comes after all observers are registered, so both the picture
        // and the loading state reach the view.
        vm.requestCaptcha(
            tel = countryCode,
            mobile = phone,
            businessVerifySessionId = actionData?.businessVerifySessionId,
            speLoginType = callParams?.speLoginType,
            actionType = actionData?.actionType
        )
    }

    /**
     * Dismisses the keyboard and returns false, unlike AgreementFragment, which returns true.
     */
    override fun onBackPressed(): Boolean {
        dismissKeyboard()
        return false
    }



}
