/*
 * Collects credit card billing details (cardholder name, phone area and number, email, address) on
 * one screen and hands them to CreditCardBillingInfoVM for checks and submission. The view model
 * is created first in onCreate, because every listener and observer goes through it. Edits report
 * to checkEnable, and losing focus runs the matching per-field check. The view model answers
 * through LiveData that drives error labels and the confirm button. A committed result is returned
 * to the caller, and the activity then closes.
 */
package com.didi.payment.creditcard.global.v2.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.v2.utils.CreditCardOmegaUtil
import com.didi.payment.creditcard.global.vm.CreditCardBillingInfoVM
import com.didi.payment.wallet_ui.visibilityOrGone

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import wallet.router.FlutterRouter

/**
 * The scheme pattern ".*" accepts any scheme, and routed launches pass through
 * WalletRouterInterceptor first. A routed launch may carry no KEY_BILLING_INFO_TIP extra, and then
 * the layout's default tip stays.
 */
@Router(
    host = "one|wallet",
    scheme = ".*",
    interceptor = [WalletRouterInterceptor::class],
    path = "/billingInfo"
)
class CreditCardBillingInfoActivity : WBaseActivity<CreditCardBillingInfoVM>(){

    companion object {
        const val KEY_BILLING_INFO_TIP = "KEY_BILLING_INFO_TIP"

        /**
         * The same value serves as the request code in startActivity and as the result code in
         * setResult. The caller's onActivityResult therefore sees 1401 for both, not RESULT_OK.
         */
        const val CARD_BILLING_INFO_RESULT_CODE = 1401

        /**
         * A null tips value is still put as an extra, and onCreate then leaves the tip text
         * unchanged.
         */
        fun startActivity(activity: Activity, tips: String?) {
            val intent = Intent(activity, CreditCardBillingInfoActivity::class.java)
            intent.putExtra(KEY_BILLING_INFO_TIP, tips)
            activity.startActivityForResult(intent, CARD_BILLING_INFO_RESULT_CODE)
        }
    }


    /**
     * These views are bound in onCreate before any listener uses them, so reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvBillingInfo: TextView
    private lateinit var etBillingInfoCardName: EditText
    private lateinit var tvBillingInfoCardNameError: TextView
    /**
     * Although the name starts with "et", this is a plain TextView. Its text is set only by the
     * countryCodeLiveData observer, and tapping it opens the country picker.
     */
    private lateinit var etBillingInfoPhoneArea: TextView
    private lateinit var etBillingInfoPhoneNum: EditText
    private lateinit var tvBillingInfoPhoneNumError: TextView
    private lateinit var etBillingInfoEmail: EditText
    private lateinit var tvBillingInfoEmailError: TextView
    private lateinit var etBillingInfoAddress: EditText
    private lateinit var tvBillingInfoAddressError: TextView
    private lateinit var tvBillingInfoConfirm: TextView
    private lateinit var ivBillingInfo: View

    override fun initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setStatusBar(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    /**
     * A CountryCodeFromFlutter event, delivered on the main thread, is passed to the view model.
     * The view model then updates countryCodeLiveData, and that observer writes the area text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCodeSelected(countryCodeFromFlutter: CountryCodeFromFlutter) {
        vm.setCountryCode(countryCodeFromFlutter.code, countryCodeFromFlutter.area)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.one_payment_creditcard_global_activity_billing_info)
        // The view model must exist before the click handlers, initObserver and checkInit, because
        // they all call vm.
        vm =
            ViewModelProvider(this).get(CreditCardBillingInfoVM::class.java)
        tvBillingInfo = findViewById(R.id.tv_billingInfo)
        intent.getStringExtra(KEY_BILLING_INFO_TIP)?.let {
            tvBillingInfo.text = it
        }
        etBillingInfoCardName = findViewById(R.id.et_billingInfoCardName)
        tvBillingInfoCardNameError = findViewById(R.id.tv_billingInfoCardNameError)
        etBillingInfoPhoneArea = findViewById(R.id.et_billingInfoPhoneArea)
        etBillingInfoPhoneNum = findViewById(R.id.et_billingInfoPhoneNum)
        tvBillingInfoPhoneNumError = findViewById(R.id.tv_billingInfoPhoneNumError)
        etBillingInfoEmail = findViewById(R.id.et_billingInfoEmail)
        tvBillingInfoEmailError = findViewById(R.id.tv_billingInfoEmailError)
        etBillingInfoAddress = findViewById(R.id.et_billingInfoAddress)
        tvBillingInfoAddressError = findViewById(R.id.tv_billingInfoAddressError)
        tvBillingInfoConfirm = findViewById(R.id.tv_billingInfoConfirm)
        ivBillingInfo = findViewById(R.id.iv_billingInfo)

        ivBillingInfo.click {
            finish()
        }

        tvBillingInfoConfirm.click {
            CreditCardOmegaUtil.billingInfoConfirmCkTrace()
            vm.commit(
                etBillingInfoCardName.text.toString(),
                etBillingInfoPhoneArea.text.toString(),
                etBillingInfoPhoneNum.text.toString(),
                etBillingInfoEmail.text.toString(),
                etBillingInfoAddress.text.toString()
            )
        }

        etBillingInfoPhoneArea.click {
            CreditCardOmegaUtil.billingInfoAreaCkTrace()
            // The picker result does not come back here; it returns through the onCodeSelected
            // event.
            FlutterRouter.openWithParams("/wallet_country_selection", mapOf("fromNative" to true), this)
        }
        // Observers go in before the text watchers, so validation results already have a view to
        // update.
        initObserver()
        checkInit()
        CreditCardOmegaUtil.billingInfoShowTrace()
    }

    /**
     * Each watched field follows the same pattern. Every edit calls checkEnable with exactly one
     * flag set, in the order name, phone, email, address. Losing focus runs that field's check,
     * and gaining focus sends a click trace.
     */
    private fun checkInit() {
        etBillingInfoCardName.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    vm.checkEnable(true, false, false, false)
                }

            })

            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    vm.checkCardName(etBillingInfoCardName.text.toString())
                } else {
                    CreditCardOmegaUtil.billingInfoNameCkTrace()
                }
            }
        }
        etBillingInfoPhoneNum.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    vm.checkEnable(false, true, false, false)
                }

            })

            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // Phone validation reads the current area text as well, so its result depends
                    // on the country code chosen earlier.
                    vm.checkPhone(etBillingInfoPhoneArea.text.toString(), etBillingInfoPhoneNum.text.toString())
                } else {
                    CreditCardOmegaUtil.billingInfoPhoneCkTrace()
                }
            }
        }
        etBillingInfoEmail.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    vm.checkEnable(false, false, true, false)
                }

            })

            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    vm.checkEmail((etBillingInfoEmail.text.toString()))
                } else {
                    CreditCardOmegaUtil.billingInfoEmailCkTrace()
                }
            }
        }
        etBillingInfoAddress.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    vm.checkEnable(false, false, false, true)
                }
            })
            // Unlike the other fields, the address field sends no trace when it gains focus.
            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    vm.checkAddress(etBillingInfoAddress.text.toString())
                }
            }
        }
    }

    private fun initObserver() {
        vm.countryCodeLiveData.observe(this) {
            etBillingInfoPhoneArea.text = it
        }
        // loadData runs after the country code observer is attached, so any value it produces has
        // a view to write into.
        vm.loadData()
        vm.commitLiveData.observe(this) {
            // This is the only path that returns data to the caller. Leaving through the back icon
            // finishes without a result.
            this.setResult(CARD_BILLING_INFO_RESULT_CODE, it)
            finish()
        }
        vm.commitEnableLiveData.observe(this) {
            tvBillingInfoConfirm.isEnabled = it
        }
        // Each error flag is negated before it reaches visibilityOrGone, so the flag has the
        // opposite meaning from the label's visibility argument.
        vm.cardNameErrorLiveData.observe(this) {
            tvBillingInfoCardNameError.visibilityOrGone(!it)
        }
        vm.phoneErrorLiveData.observe(this) {
            tvBillingInfoPhoneNumError.visibilityOrGone(!it)
        }
        vm.emailErrorLiveData.observe(this) {
            tvBillingInfoEmailError.visibilityOrGone(!it)
        }
        vm.addressErrorLiveData.observe(this) {
            tvBillingInfoAddressError.visibilityOrGone(!it)
        }
    }
}
