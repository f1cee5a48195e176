/*
 * Base for the biometric and OTP relogin screens. It adds an optional "other option" row built
 * from the LoginTypeResp.Data found in the action data. Tapping that row opens
 * BiometricOperationDialog, and the user's choice is turned into a fragment swap. Subclasses
 * supply getScene, which decides which login option leads to which screen. The back key and the
 * title back button both exit the page.
 */
package com.didi.global.fintech.membership.view.biometric

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.view.PhoneIntegrateFragment
import com.didi.global.fintech.membership.vm.BiometricVM
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.base.widget.click
import analytics.LoginTracker

abstract class BaseBiometricFragment : MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {

    companion object {
        const val SCENE_LOGIN = "login"
        const val SCENE_OTP = "otp"
    }

    private val biometricVM = ViewModelHolder.getBiometricVM()
    private var otherOptionContainer: ViewGroup? = null
    abstract fun getScene(): String
    override fun onTitleLeftClick() {
        exitPage()
    }

    override fun initContentView(view: View) {
        otherOptionContainer = view.findViewById(R.id.ll_other_option)
        // When otherOption is null nothing is inflated and no click listener is set, so the
        // container keeps only what the layout defines.
        if (getLoginTypeData()?.otherOption != null) {
            otherOptionContainer?.let {
                val otherOptionView = LayoutInflater.from(view.context)
                    .inflate(R.layout.fragment_mmb_biometric_bottom_text, it, false) as TextView
                setTextOrHide(otherOptionView, getLoginTypeData()?.otherOption?.title)
                it.addView(otherOptionView)

                // The listener is set on the whole container rather than on the inflated text, so
                // a tap anywhere in it opens the dialog.
                it.click {
                    onOtherOptionClick()
                }
            }
        }
    }

    private fun onOtherOptionClick() {
        LoginTracker.onReloginClick("other", getScene())
        showLoginOptionDialog()
    }

    /**
     * Each dialog callback calls getLoginTypeData() again when it fires instead of capturing the
     * value now. The show event is tracked right after the dialog is requested.
     */
    private fun showLoginOptionDialog() {
        BiometricOperationDialog().show(
            requireActivity(),
            getLoginTypeData()?.otherOption,
            object : BiometricOperationDialog.OnLoginOptionClickListener {
                override fun onOptionSelected(option: LoginTypeResp.LoginOption) {
                    handleLoginOption(option, getLoginTypeData()?.otherOption?.loginOptions)
                }
            },
            object : BiometricOperationDialog.OnOperateOptionClickListener {
                override fun onOperateOptionSelected(option: LoginTypeResp.OperateOption) {
                    handleOperateOption(option, getLoginTypeData()?.otherOption?.loginOptions)
                }
            },
            object : BiometricOperationDialog.OnCloseClickListener {
                override fun onClick() {
                    LoginTracker.onOtherLoginOptionClick("close", getLoginTypeData()?.otherOption?.loginOptions)
                }
            }
        )
        LoginTracker.onOtherLoginOptionShow(getLoginTypeData()?.otherOption?.loginOptions)
    }

    /**
     * Always exits the page and returns true after doing so.
     */
    override fun onBackPressed(): Boolean {
        exitPage()
        return true
    }

    protected fun handleOperateOption(option: LoginTypeResp.OperateOption, otherOptions: List<LoginTypeResp.LoginOption>?) {
        // Only operate type 1 is handled; any other type is ignored and nothing is tracked.
        if (option.type == 1) {
            // Going to integrate
            LoginTracker.onOtherLoginOptionClick("another", otherOptions)
            replaceFragment(PhoneIntegrateFragment::class.java, arguments)
        }
    }

    protected fun handleLoginOption(option: LoginTypeResp.LoginOption, options: List<LoginTypeResp.LoginOption>?) {
        // Only two moves exist. In the login scene, loginType 0 switches to the OTP fragment; in
        // the OTP scene, loginType 2 switches to the biometric login fragment. Every other scene
        // and type pair does nothing.
        if (getScene() == SCENE_LOGIN && option.loginType == 0) {
            // The new loginType is written into the action data and stored back into arguments
            // under "MembershipActionData" before the swap, because the same arguments bundle is
            // handed to the next fragment. If arguments is null, the put is skipped.
            actionData?.loginType = 0
            arguments?.putSerializable("MembershipActionData", actionData)
            LoginTracker.onOtherLoginOptionClick("sms", options)
            replaceFragment(BiometricOTPFragment::class.java, arguments)
        } else if (getScene() == SCENE_OTP && option.loginType == 2) {
            actionData?.loginType = 2
            arguments?.putSerializable("MembershipActionData", actionData)
            LoginTracker.onOtherLoginOptionClick("touch", options)
            replaceFragment(BiometricLoginFragment::class.java, arguments)
        }
    }

    protected fun getLoginTypeData() : LoginTypeResp.Data? {
        // Returns null when the action data is missing or of another type; callers then behave as
        // if there were no other option.
        return actionData as? LoginTypeResp.Data
    }

    protected fun getBiometricVM(): BiometricVM = biometricVM

    /**
     * Leaves the relogin flow: these screens are the whole content of their activity, so the pop
     * request asks the container to finish it.
     */
    protected fun exitPage() {
        postPageAction(finishActivity = true)
    }

    /**
     * Closes a biometric page that was opened on its own (such as the register guide) the same
     * way exitPage leaves the relogin screens.
     */
    protected fun closePage() {
        exitPage()
    }
}
