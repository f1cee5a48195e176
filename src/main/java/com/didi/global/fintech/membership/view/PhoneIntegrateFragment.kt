/*
 * Runs the phone-number entry screen of the membership login flow. initContentView binds the
 * header, titles, country code, help link and agreement views from launchVM, keeps the phone field
 * space-masked while the user types, and enables confirm once enough digits are present.
 * Confirming suspends in checkLoginAllowed on a CompletableDeferred until the agreement strategy
 * settles, then writes phone and country code into MembershipState2 and starts native sign-in. The
 * back key and the title's back button both go through a router before leaving. The update helpers
 * and the watcher assume the lateinit views were bound in initContentView.
 */
package com.didi.global.fintech.membership.view

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.interceptor.CountryListRouterAdapter
import com.didi.global.fintech.membership.interceptor.RetainRouterAdapter
import com.didi.global.fintech.membership.interceptor.RouterLauncher
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.ui.dialog.WalletDialogCustomConfig
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.NoOpTextWatcher
import com.didi.global.fintech.membership.utils.PhoneMaskUtils
import com.didi.global.fintech.membership.utils.tempPhoneNumber
import com.didi.global.fintech.membership.utils.launchInLifecycle
import com.didi.global.fintech.membership.utils.launchInLifecycleOwner
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.select
import com.didi.global.fintech.membership.utils.selectLazy
import com.didi.global.fintech.membership.utils.setTempPhoneNumber
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.setHighLightText
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.gone
import analytics.LoginTracker
import app.config4.MembershipSessionStore
import app.ui.text.KeyboardHelper
import dialog.button.CloseButtonAction
import dialog.button.PositiveButtonAction
import membership.dialog.AgreementDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow

class PhoneIntegrateFragment : MBaseFragment<LoginVM>(),
    BaseContainerActivity.BackPressHandler {

    companion object {
        private var secondaryColor = Color.parseColor("#ffFF6726")
        private var primaryColor = Color.parseColor("#ffFF6726")
        private var titleResId = R.string.Fintech_Payment_Platform_ZvTO_wIPB
    }

    private lateinit var scrollContainer: NestedScrollView
    private lateinit var headerImage: ImageView
    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var countryCodeView: TextView
    private lateinit var phoneNumberEdit: EditText
    private lateinit var clearIcon: ImageView
    private lateinit var divider: View
    private lateinit var loginHelpView: TextView
    private lateinit var confirmButton: FintechLoadingButton
    private lateinit var lawLayout: LinearLayout
    private lateinit var lawCheckBox: CheckBox
    private lateinit var lawTextView: TextView

    // Keeps the content scrolled to the bottom whenever the layout changes (e.g. keyboard shown)
    private val layoutChangeListener by lazy {
        // Scrolls to the content child's full height so the bottom stays in view; if the container
        // has no child yet, it falls back to offset 200.
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scrollContainer.smoothScrollTo(0, scrollContainer.getChildAt(0)?.height ?: 200)
        }
    }

    private val phoneFlow = MutableSharedFlow<String>()

    override fun onInflateLayout() = R.layout.fragment_mmb_phone_integrate

    override fun initContentView(view: View) {

        // Every lateinit view below is assigned here, and the listeners and watcher registered
        // later in this method read them, so these lookups must stay first.
        LoginTracker.onFirstLoginHomeShow()
        scrollContainer = view.findViewById(R.id.sv_container)
        headerImage = view.findViewById(R.id.iv_head)
        titleView = view.findViewById(R.id.tv_title)
        subTitleView = view.findViewById(R.id.tv_sub_title)
        countryCodeView = view.findViewById(R.id.tv_switch_country_code)
        phoneNumberEdit = view.findViewById(R.id.we_phone)
        clearIcon = view.findViewById(R.id.iv_clear)
        divider = view.findViewById(R.id.divider)
        loginHelpView = view.findViewById(R.id.tv_login_help)
        confirmButton = view.findViewById(R.id.btn_confirm)
        lawLayout = view.findViewById(R.id.ll_law)
        lawCheckBox = view.findViewById(R.id.cb_status)
        lawTextView = view.findViewById(R.id.tv_law)

        scrollContainer.addOnLayoutChangeListener(layoutChangeListener)

        setHighLightText(
            view = titleView,
            content = ViewModelHolder.getLaunchVM().marketingConfig?.title ?: getString(titleResId),
            normalColor = Color.parseColor("#000000"),
            highlightColor = select(
                Membership.theme.brazil(),
                primaryColor,
                secondaryColor
            )
        )
        // When the marketing config has no subtitle, the subtitle view is hidden rather than left
        // showing its layout text.
        ViewModelHolder.getLaunchVM().marketingConfig?.subTitle?.let {
            setHighLightText(
                view = subTitleView,
                content = it,
                normalColor = Color.parseColor("#999999"),
                highlightColor = select(
                    Membership.theme.brazil(),
                    primaryColor,
                    secondaryColor
                )
            )
        } ?: subTitleView.gone()
        headerImage.loadImageOrHide(
            ViewModelHolder.getLaunchVM().marketingConfig?.topPic
                ?: "https://cdn.example/img/header_2x.png",
            true
        )
        // setTextOrHide is used again in the router callback, so the label reappears or hides
        // whenever the stored country code changes.
        countryCodeView.setTextOrHide(MembershipSessionStore.getCountryCode(context))

        val onResult: (Intent?) -> Unit = {
            countryCodeView.setTextOrHide(MembershipSessionStore.getCountryCode(context))
        }
        // The same onResult is passed for both router callbacks, so either outcome re-reads the
        // country code from MembershipSessionStore instead of trusting a returned Intent.
        countryCodeView.click {
            LoginTracker.onFirstLoginHomeClick("flag", null)
            launchInLifecycleOwner {
                RouterLauncher.INSTANCE.launchRouter(
                    requireActivity(), CountryListRouterAdapter(),
                    onResult,
                    onResult
                )
            }
        }

        val params = MembershipState2.currentCountry
        // The hint comes from the current country's format and becomes null when no country is
        // set.
        phoneNumberEdit.hint = params?.cellFormatWithNumber

        //先从拼接过的内存中读取，没有再去使用 sp 中的。
        val phone: String = phoneNumberEdit.select(
            MembershipSessionStore.getPhoneNumber(phoneNumberEdit.context) == "",
            phoneNumberEdit.context.tempPhoneNumber,
            MembershipSessionStore.getPhoneNumber(phoneNumberEdit.context)
        )
        // 更新分隔线颜色
        updateDividerColor(phone)
        // 格式化手机号以添加空格
        phoneNumberEdit.setText(PhoneMaskUtils.formatPhoneNumber(phone))
        phoneNumberEdit.setOnClickListener {
            LoginTracker.onFirstLoginHomeClick("phone", null)
        }
        // The cursor is put at the end after the programmatic setText, and the clear icon and
        // confirm state are set by hand, because the watcher is only attached afterwards and did
        // not see this initial text.
        phoneNumberEdit.setSelection(phoneNumberEdit.text.length)
        updateClearIconVisibility(phoneNumberEdit.text.toString())
        updateConfirmButtonState(phoneNumberEdit.text.toString())
        phoneNumberEdit.requestFocus()
        KeyboardHelper.showKeyboard(phoneNumberEdit.context, phoneNumberEdit)
        phoneNumberEdit.addTextChangedListener(PhoneTextWatcher())

        clearIcon.click {
            phoneNumberEdit.text.clear()
        }
        // cleanPhone is taken before the coroutine starts, so the number checked is the one shown
        // at tap time even if the field changes while the agreement dialog is open.
        confirmButton.click {
            // 使用PhoneMaskUtils来移除空格
            val cleanPhone = PhoneMaskUtils.removeSpaces(phoneNumberEdit.text.toString())
            clearEditTextFocus(phoneNumberEdit)
            launchInLifecycleOwner {
                // Nothing below runs until checkLoginAllowed resolves; a false result returns
                // before any state is written or sign-in starts.
                if (!checkLoginAllowed()) return@launchInLifecycleOwner
                //将验证过的手机号保存起来
                MembershipState2.pendingValue = cleanPhone
                MembershipState2.selectedPhone =
                    MembershipSessionStore.getCountryCode(context)
                // Sign-in starts only when a login scene is available; the phone and country code
                // are stored either way.
                loginScene?.let {
                    NativeSignInController(requireActivity()).fetchLoginType(it, callParams)
                }
                // When no phone number is persisted, the formatted text, spaces included, is kept
                // as the temporary number that initContentView reads back next time and formats
                // again.
                if (MembershipSessionStore.getPhoneNumber(context) == "") {
                    context?.setTempPhoneNumber(phoneNumberEdit.text.toString())
                }
            }
        }

        val helpProtocol = ViewModelHolder.getLaunchVM().originData
        // The help link is hidden when null or empty; the click listener is attached either way.
        loginHelpView.isVisible = helpProtocol != null && helpProtocol.isNotEmpty()
        loginHelpView.click {
            openWebPage(context, helpProtocol)
        }

        // Under the st_action strategy the agreement row is never configured, so its views keep
        // whatever the layout declares.
        if (ViewModelHolder.getLaunchVM().checkboxStyle == "st_action") {
            return
        }

        val lawInfo = ViewModelHolder.getLaunchVM().richInfo
        // The agreement row is shown only when the agreement text is non-empty.
        lawLayout.isVisible = !lawInfo?.getText().isNullOrEmpty()
        // Links tapped inside the agreement text open as web pages and are tracked as
        // contract_view.
        lawInfo?.setClickListener {
            openWebPage(context, it)
            LoginTracker.onFirstLoginHomeClick("contract_view", null)
        }
        lawInfo?.bindText(lawTextView, MmbRichInfo.DefaultSpannableFactory())
        lawCheckBox.setOnClickListener {
            LoginTracker.onFirstLoginHomeClick("contract", null)
        }
    }

    override fun initViewModels() {
        // The ViewModel is scoped to the activity, so this fragment gets the same LoginVM instance
        // as anything else in that activity.
        vm = ViewModelProvider(requireActivity()).get(LoginVM::class.java)
        observeLoading(vm)
        // The confirm button's spinner follows sharedVm's loading flag, not a local flag, so
        // loading started elsewhere also shows here.
        sharedVm.loadingState.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                confirmButton.startLoading()
            } else {
                confirmButton.stopLoading()
            }
        }
    }

    // ============ 内部逻辑方法 ============
    private fun updateConfirmButtonState(phoneNumber: String) {
        val cleanPhone = PhoneMaskUtils.removeSpaces(phoneNumber)
        // Spaces are removed before counting. For example, with phoneLength 9, the text "123 456
        // 78" has 8 digits, so the button stays disabled until one more digit is typed.
        confirmButton.isEnabled = cleanPhone.length >= MembershipState2.phoneLength
    }

    private fun updateDividerColor(phoneNumber: String) {
        // The grey divider is used only when the field is empty; any text switches it to the
        // theme's main color.
        if (phoneNumber.isEmpty()) {
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"))
        } else {
            divider.setBackgroundColor(Membership.theme.mainColor())
        }
    }

    private fun updateClearIconVisibility(phoneNumber: String) {
        clearIcon.visibility = if (phoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
    }

    // Resolves whether login may proceed, depending on how the agreement has to be accepted
    private suspend fun checkLoginAllowed(): Boolean {
        // Each strategy branch finishes the deferred from its own callback, and await at the end
        // suspends the caller until one of them does.
        val deferred = CompletableDeferred<Boolean>()
        deferred.apply {
            when (ViewModelHolder.getLaunchVM().checkboxStyle) {
                "st_action" -> {
                    LoginTracker.onFirstLoginHomeClick("next", null)
                    // st_action needs no agreement check, so it always allows login.
                    complete(true)
                }
                "st_checkbox" -> this@PhoneIntegrateFragment.selectLazy(
                    lawCheckBox.isChecked,
                    ifDo = {
                        LoginTracker.onFirstLoginHomeClick("next", true)
                        complete(true)
                    },
                    elseDo = {
                        WalletToast.toastFail(
                            context,
                            com.didi.payment.wallet_ui.getString(R.string.Fintech_Payment_password_TXWx_wYhd)
                        )
                        LoginTracker.onFirstLoginHomeClick("next", false)
                        complete(false)
                    }
                )
                "st_dialog" -> this@PhoneIntegrateFragment.selectLazy(
                    lawCheckBox.isChecked,
                    ifDo = {
                        LoginTracker.onFirstLoginHomeClick("next", true)
                        complete(true)
                    },
                    elseDo = {
                        LoginTracker.onFirstLoginHomeClick("next", false)
                        context?.let {
                            // The dialog shows the same agreementInfo that drives the inline
                            // agreement text.
                            val config = WalletDialogConfig.contractConfig.apply {
                                subTitleTextLink = ViewModelHolder.getLaunchVM().richInfo
                            }
                            MembershipDialogFactory.showDialog(it,
                                MembershipDialogFactory.TYPE.CENTER_CUSTOM,
                                WalletDialogCustomConfig(config, AgreementDialog()),
                                PositiveButtonAction { _, dialog ->
                                    lawCheckBox.isChecked = true
                                    // Agreeing ticks the checkbox first, so a later confirm tap
                                    // passes straight through the ticked path without the dialog.
                                    complete(true)
                                    dialog?.dismiss()
                                    LoginTracker.onFirstLoginContractClick("popup", "agree")
                                },
                                CloseButtonAction { _, dialog ->
                                    complete(false)
                                    dialog?.dismiss()
                                    // Closing the dialog completes the deferred with false, so this
                                    // confirm tap's coroutine returns and never reaches sign-in.
                                    LoginTracker.onFirstLoginContractClick("popup", "off")
                                })
                            LoginTracker.onFirstLoginContractShow("popup")
                        }
                    }
                )
            }
        }
        return deferred.await()
    }

    // ============ 业务行为 ============
    private fun handleBackClick(onResult: (Intent?) -> Unit) {
        // Focus is cleared before the router is shown, so the field no longer holds focus while
        // the retain screen is up.
        clearEditTextFocus(phoneNumberEdit)
        activity?.let {
            // The router runs in the activity's lifecycle, not the view's, and the fragment leaves
            // only through onResult; the empty lambda means the other outcome keeps the user here.
            it.lifecycle.launchInLifecycle {
                RouterLauncher.INSTANCE.launchRouter(
                    it,
                    RetainRouterAdapter(),
                    {},
                    onResult
                )
            }
        }
    }

    // ============ 事件回调 ============
    override fun onBackPressed(): Boolean {
        handleBackClick { goBack() }
        // Always returns true, because leaving is decided by the retain router's callback, not by
        // this call.
        return true
    }

    override fun onTitleLeftClick() {
        handleBackClick { goBack() }
        LoginTracker.onFirstLoginHomeClick("off", null)
    }

    // ============ 监听类 ============
    inner class PhoneTextWatcher : NoOpTextWatcher() {
        /**
         * Calling setText here runs this watcher again. On that nested pass the formatted string
         * already equals the text, so the loop stops, as long as formatting its own output leaves
         * it unchanged.
         */
        override fun afterTextChanged(s: Editable?) {
            val phoneNumber = PhoneMaskUtils.removeSpaces(s.toString())
            
            // 更新分隔线颜色
            updateDividerColor(phoneNumber)
            // The tracker gets the digits without spaces, not the masked text.
            LoginTracker.onFirstLoginHomeType(phoneNumber)
            // 格式化手机号码
            val formattedNumber = PhoneMaskUtils.formatPhoneNumber(phoneNumber)
            if (formattedNumber != s.toString()) {
                phoneNumberEdit.setText(formattedNumber)
                // The cursor is moved to the end after reformatting. A setSelection failure is
                // logged with the formatted value rather than thrown, so typing carries on.
                try {
                    phoneNumberEdit.setSelection(formattedNumber.length)
                } catch (e: Exception) {
                    // 处理可能的异常情况
                    FinLogUT.logError(
                        "fintech_membership_PhoneIntegrateFragment_afterTextChanged_setSelection",
                        "formatted=$formattedNumber"
                    )
                }
            }
            
            // 更新清除按钮和确认按钮状态
            updateClearIconVisibility(formattedNumber)
            // Both controls are updated from the formatted string. The confirm check removes the
            // spaces again, so masking does not change the digit count.
            updateConfirmButtonState(formattedNumber)
        }
    }

}
