/*
 * Shows a password screen that either checks one existing password or collects a new password
 * twice. It then encrypts the first field and passes it to LocationConfigHolder for the current
 * login scene. initData derives the mode flags and the tracking page key from loginScene and
 * actionData, and initContentView reads them to show or hide the second field, the rule hint and
 * the forget link. Two text watchers call a shared closure that enables the confirm button, while
 * the shared view model's loading and error data drive the button spinner and the first error
 * label. The back, title-left and forget actions all clear the error and field focus before
 * navigating.
 */
package com.didi.global.fintech.membership.view

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import analytics.LoginTracker
import app.ui.text.KeyboardHelper
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.controller.PasswordForgetController
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.RsaEncryptUtils
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dp2px
import kotlin.jvm.internal.Ref

/**
 * Also acts as the activity's back-press handler so the password-setup action can take over back
 * navigation.
 */
class PasswordFragment : MBaseFragment<LoginVM>(),
    BaseContainerActivity.BackPressHandler {

    override fun onInflateLayout(): Int {
        return R.layout.fragment_mmb_password
    }

    lateinit var pwdTitleTV: TextView
    lateinit var pwdET: EditText
    lateinit var pwdErrorTV: TextView
    lateinit var pwdToggleIB: ImageButton
    lateinit var pwdCL: ConstraintLayout
    lateinit var pwd2ET: EditText
    lateinit var pwd2CL: ConstraintLayout
    lateinit var pwdError2TV: TextView
    lateinit var pwdToggle2IB: ImageButton
    lateinit var confirmBtn: FintechLoadingButton

    lateinit var viewLine: View
    lateinit var viewLine2: View
    /**
     * Whether each field shows plain text; both start hidden and are flipped only by the toggle
     * buttons.
     */
    private var pwdVisible1 = false
    private var pwdVisible2 = false

    lateinit var pwdRuleTV: TextView
    lateinit var pwdInputTitleTV: TextView
    lateinit var pwdInstructionTV2: TextView
    lateinit var pwdForgetTV: TextView

    private val tag = "PasswordFragment"
    /**
     * Computed in initData; twoPasswordMode means first setup, forgot password or
     * reset-new-password, and turns on the confirmation field.
     */
    private var forgetMode = false
    private var firstSetupMode = false
    private var twoPasswordMode = false

    // Page key reported with tracking events
    private var pageKey: String = "login_verify"

    override fun initContentView(view: View) {
        super.initContentView(view)
        pwdTitleTV = view.findViewById(R.id.tv_id_title)
        pwdET = view.findViewById(R.id.passwordET)
        pwdErrorTV = view.findViewById(R.id.pwdError)
        pwdToggleIB = view.findViewById(R.id.togglePasswordVisibility)
        pwdCL = view.findViewById(R.id.cl_password_1)
        pwd2CL = view.findViewById(R.id.cl_password_2)

        pwd2ET = view.findViewById(R.id.passwordET2)
        pwdError2TV = view.findViewById(R.id.pwdError2)
        pwdInputTitleTV = view.findViewById(R.id.input_instruction_tv)
        pwdInstructionTV2 = view.findViewById(R.id.input_instruction_tv_2)


        viewLine = view.findViewById(R.id.view_line)
        viewLine2 = view.findViewById(R.id.view_line_2)

        pwdRuleTV = view.findViewById(R.id.pwdRuleHint)
        pwdToggle2IB = view.findViewById(R.id.togglePasswordVisibility2)
        pwdForgetTV = view.findViewById(R.id.tv_forget_password)
        confirmBtn = view.findViewById(R.id.passwordConfirmBtn)
        LoginTracker.onLoginPasswordShow(pageKey)

        // The layout decisions below read twoPasswordMode, so they reflect whatever initData set
        // before this method runs; only the single-field layout adds 50dp of top padding to the
        // first block.
        if (!twoPasswordMode) {
            pwdCL.setPadding(0, dp2px(50f).toInt(), 0, 0)
        }

        pwdInputTitleTV.visibility = if (twoPasswordMode) View.VISIBLE else View.GONE
        pwd2CL.visibility = if (twoPasswordMode) View.VISIBLE else View.GONE
        pwdRuleTV.visibility = if (twoPasswordMode) View.VISIBLE else View.GONE

        // Two-password mode needs both fields non-blank and each passing isValidPassword; single
        // mode only needs length of at least 8, e.g. "abcdefgh" enables the button and "abcdefg"
        // does not.
        val updateConfirmEnabled: () -> Unit = {
            confirmBtn.setEnabled(
                if (twoPasswordMode) {
                    pwdET.text.isNotBlank() &&
                            pwd2ET.text.isNotBlank() &&
                            MembershipState2.isValidPassword(pwdET.text.toString()) &&
                            MembershipState2.isValidPassword(pwd2ET.text.toString())
                } else {
                    pwdET.text.isNotBlank() && pwdET.text.toString().length >= 8
                }
            )
        }
        // Run once so the button starts disabled while the fields are empty.
        updateConfirmEnabled()

        pwdET.apply {
            // The hint string is formatted with 8 and 16 as its two arguments.
            hint = getString(R.string.Fintech_Payment_Platform_qMke_PQrL, 8, 16)
            setOnFocusChangeListener { _, hasFocus ->
                onPwdFocusChanged(hasFocus)
            }
            // The watcher's remembered length starts at 0, matching the empty field; plen is only
            // copied, so later lengths live in the IntRef.
            var plen = 0
            addTextChangedListener(
                PasswordTextWatcher(
                    ref = Ref.IntRef().also {
                        it.element = plen
                    },
                    fragment = this@PasswordFragment,
                    function = updateConfirmEnabled,
                )
            )
            // post runs after the current layout pass, once the field is attached, so the focus
            // request and keyboard call take effect.
            post {
                focusAndShowKeyboard(pwdET)
            }
        }
        // In single mode the second field gets no listeners, so only the first field affects the
        // confirm button.
        if (twoPasswordMode) {
            pwd2ET.apply {
                hint = getString(R.string.Fintech_Payment_Platform_qMke_PQrL, 8, 16)
                setOnFocusChangeListener { _, hasFocus ->
                    onPwd2FocusChanged(hasFocus)
                }
                var plen2 = 0
                addTextChangedListener(
                    Password2TextWatcher(
                        ref = Ref.IntRef().also {
                            it.element = plen2
                        },
                        fragment = this@PasswordFragment,
                        function = updateConfirmEnabled,
                    )
                )
            }
        }
        // The reset-new-password action wins over the general two-password title, so its check
        // must stay first.
        pwdTitleTV.text = when {
            actionData?.actionType == ActionType.RESET_PASSWORD_SET_NEW_PASSWORD.value -> getString(
                R.string.Fintech_Payment_Platform_fscI_xcwm
            )

            twoPasswordMode -> getString(R.string.Fintech_Payment_Platform_NweF_MvSv)
            else -> getString(R.string.Fintech_Payment_Platform_Upai_uAnR)
        }
        pwdToggleIB.setOnClickListener { onPwdToggleClicked() }
        pwdToggle2IB.setOnClickListener { onPwd2ToggleClicked() }
        // The forget link appears only when verifying an existing single password.
        pwdForgetTV.visibility = if (twoPasswordMode) View.GONE else View.VISIBLE
        pwdForgetTV.click { onForgetClicked() }
        confirmBtn.setOnClickListener { onConfirmClicked() }
    }

    override fun initViewModels() {
        // Scoped to the activity, so this LoginVM instance is shared with other fragments of the
        // same activity.
        this.vm = ViewModelProvider(requireActivity()).get(LoginVM::class.java)
        observeLoading(vm)
        sharedVm.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                confirmBtn.startLoading()
            } else {
                confirmBtn.stopLoading()
            }
        }
        // A null or empty error hides the first error label; any other text shows it.
        sharedVm.message.observe(viewLifecycleOwner) { error ->
            setTextOrHide(pwdErrorTV, error)
            pwdErrorTV.visibility = if(error.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        // The setup action also writes the FIRST_SET_PASSWORD scene through Membership before the
        // flags are computed; firstSetupMode is true for this action either way.
        if (actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value) {
            Membership.loginScene = LoginScene.FIRST_SET_PASSWORD.value
        }
        firstSetupMode = loginScene == LoginScene.FIRST_SET_PASSWORD ||
                actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value ||
                actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_FORCE_SETUP.value
        forgetMode = loginScene in listOf(
            LoginScene.SIGN_IN_FORGET_PASSWORD,
            LoginScene.FORGET_PASSWORD
        )
        twoPasswordMode = firstSetupMode || forgetMode ||
                actionData?.actionType == ActionType.RESET_PASSWORD_SET_NEW_PASSWORD.value
        // Checked in order: forgetMode wins, then the single-field verify scenes, then the setup
        // actions; e.g. RESET_PASSWORD in single mode gives "reset_verify", and a
        // reset-new-password action gives "reset_new".
        pageKey = when {
            forgetMode -> "forget_new"
            !twoPasswordMode && loginScene == LoginScene.RESET_PASSWORD -> "reset_verify"
            !twoPasswordMode && loginScene == LoginScene.FINTECH_NATIVE_LOGIN -> "login_verify"
            actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value -> "login_new"
            actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_FORCE_SETUP.value -> "force_change"
            else -> "reset_new"
        }
    }

    /**
     * Clears the error in both the label and the shared view model so the observer does not show
     * it again; the setup action goes back through the view model, other cases use the base
     * behaviour.
     */
    override fun onTitleLeftClick() {
        LoginTracker.onLoginPasswordClick("return", pageKey)
        setTextOrHide(pwdErrorTV, "")
        sharedVm.message.value = ""
        clearEditTextFocus(pwdET, pwd2ET)
        if (actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value) {
            goBack()
        } else {
            super.onTitleLeftClick()
        }
    }

    /**
     * Switches between plain and masked text and swaps the eye icon to match.
     */
    private fun onPwdToggleClicked() {
        pwdVisible1 = !pwdVisible1
        if (pwdVisible1) {
            pwdET.transformationMethod = HideReturnsTransformationMethod.getInstance()
            pwdToggleIB.setImageResource(R.drawable.mmb_baseline_visibility_24)
        } else {
            pwdET.transformationMethod = PasswordTransformationMethod.getInstance()
            pwdToggleIB.setImageResource(R.drawable.mmb_baseline_visibility_off_24)
        }
        // Puts the cursor back at the end after the transformation change, falling back to 0 when
        // the text is null.
        pwdET.setSelection(pwdET.text?.length ?: 0)
    }

    private fun onPwd2ToggleClicked() {
        pwdVisible2 = !pwdVisible2
        if (pwdVisible2) {
            pwd2ET.transformationMethod = HideReturnsTransformationMethod.getInstance()
            pwdToggle2IB.setImageResource(R.drawable.mmb_baseline_visibility_24)
        } else {
            pwd2ET.transformationMethod = PasswordTransformationMethod.getInstance()
            pwdToggle2IB.setImageResource(R.drawable.mmb_baseline_visibility_off_24)
        }
        pwd2ET.setSelection(pwd2ET.text?.length ?: 0)
    }

    /**
     * Clears the error and focus first, then picks the forgot-password flow from the current login
     * scene.
     */
    private fun onForgetClicked() {
        setTextOrHide(pwdErrorTV, "")
        sharedVm.message.value = ""
        clearEditTextFocus(pwdET, pwd2ET)
        when (loginScene) {
            LoginScene.FINTECH_NATIVE_LOGIN -> {
                // The native login flow reads the temp fields, so pendingValue and selectedPhone
                // are copied into them before it starts.
                MembershipState2.tempCode = MembershipState2.pendingValue
                MembershipState2.tempToken = MembershipState2.selectedPhone

                PasswordForgetController(requireActivity()).forgetPasswordLoggedOut(
                    showLoading = true
                ) {
                    // When the flow calls back, the login scene is set back to native login.
                    Membership.loginScene = LoginScene.FINTECH_NATIVE_LOGIN.value
                }
            }

            LoginScene.RESET_PASSWORD -> {
                PasswordForgetController(requireActivity()).forgetPasswordLoggedIn(
                    showLoading = true
                ) {
                    // Only an explicit true result navigates back; the scene is set back to
                    // RESET_PASSWORD in every case.
                    if (it.result == true) {
                        goBack()
                    }
                    Membership.loginScene = LoginScene.RESET_PASSWORD.value
                }
            }

            else -> {
                // Any other scene, including null, uses the default forgot-password flow with an
                // empty callback.
                Membership.startForgetPassword(requireActivity()) { }
            }
        }
    }

    /**
     * Gaining focus only logs a click; losing focus with non-empty invalid text shows the
     * invalid-password message, and an empty field shows nothing. The underline colour is updated
     * either way.
     */
    private fun onPwdFocusChanged(hasFocus: Boolean) {
        when {
            hasFocus -> {
                LoginTracker.onLoginPasswordClick("password1", pageKey)
            }

            !MembershipState2.isValidPassword(pwdET.text.toString()) && pwdET.text.isNotEmpty() -> {
                setTextOrHide(pwdErrorTV, getString(R.string.Fintech_Payment_Platform_tRKn_PPja))
            }
        }
        updateLineColor(viewLine, pwdErrorTV, hasFocus, pwdET.text.toString())
    }

    /**
     * Same rules as the first field, applied to the second field, its own error label and its own
     * underline.
     */
    private fun onPwd2FocusChanged(hasFocus: Boolean) {
        when {
            hasFocus -> {
                LoginTracker.onLoginPasswordClick("password2", pageKey)
            }

            !MembershipState2.isValidPassword(pwd2ET.text.toString()) && pwd2ET.text.isNotEmpty() -> {
                setTextOrHide(pwdError2TV, getString(R.string.Fintech_Payment_Platform_tRKn_PPja))
            }
        }
        updateLineColor(viewLine2, pwdError2TV, hasFocus, pwd2ET.text.toString())
    }

    /**
     * Logs the click and clears old errors before checking the input.
     */
    private fun onConfirmClicked() {
        LoginTracker.onLoginPasswordClick("confirm", pageKey)
        setTextOrHide(pwdErrorTV, "")
        sharedVm.message.value = ""
        when {
            // The mismatch check runs before validity, so "Abcdefg1" against "Abcdefg2" shows the
            // mismatch toast even if both are valid.
            twoPasswordMode && pwdET.text.toString() != pwd2ET.text.toString() -> {
                WalletToast.toastFail(
                    confirmBtn.context,
                    confirmBtn.context.getString(R.string.Fintech_Payment_Platform_ZSTJ_vkAv)
                )
                return
            }

            // The fields are known to be equal here, so checking the first also covers the second;
            // single mode skips both checks and relies on the button's length rule.
            twoPasswordMode && !MembershipState2.isValidPassword(pwdET.text.toString()) -> {
                WalletToast.toastFail(
                    confirmBtn.context,
                    confirmBtn.context.getString(R.string.Fintech_Payment_Platform_tRKn_PPja)
                )
                return
            }

            else -> {
                clearEditTextFocus(pwdET, pwd2ET)
                // Only the first field is encrypted; in two-password mode it equals the second.
                val encryptedPassword = RsaEncryptUtils.encryptWithDefaultKey(
                    confirmBtn.context,
                    pwdET.text.toString()
                )
                // Exactly one of password and newPassword is non-null: the existing password in
                // single mode, the new one otherwise.
                LoginLauncher().handleScene(
                    context = requireActivity(),
                    loginScene = resolveScene(),
                    action = actionData,
                    tranCode = if (!twoPasswordMode) encryptedPassword else null,
                    lastName = if (twoPasswordMode) encryptedPassword else null,
                ) {

                }
            }
        }
    }

    /**
     * The setup action forces FIRST_SET_PASSWORD even when loginScene differs; otherwise
     * loginScene is passed through and may be null.
     */
    private fun resolveScene(): LoginScene? {
        return when {
            loginScene == LoginScene.FIRST_SET_PASSWORD -> LoginScene.FIRST_SET_PASSWORD
            actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value -> LoginScene.FIRST_SET_PASSWORD
            else -> loginScene
        }
    }

    private fun focusAndShowKeyboard(editText: EditText) {
        editText.requestFocus()
        KeyboardHelper.showKeyboard(editText.context, editText)
    }

    /**
     * Same cleanup as the title-left action; returns true only for the setup action after
     * navigating back through the view model, and false otherwise.
     */
    override fun onBackPressed(): Boolean {
        LoginTracker.onLoginPasswordClick("return", pageKey)
        setTextOrHide(pwdErrorTV, "")
        sharedVm.message.value = ""
        clearEditTextFocus(pwdET, pwd2ET)
        return if (actionData?.actionType == ActionType.FIN_SIGN_IN_PASSWORD_SETUP.value) {
            goBack()
            true
        } else {
            false
        }
    }
}
