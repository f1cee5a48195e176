/*
 * Validates card-holder billing fields and exposes the results through LiveData for the form. Each
 * check writes its pass/fail flag and then recomputes whether submit is enabled from all four
 * flags. commit reruns the checks in order and, only when all pass, emits an Intent carrying the
 * values. loadData picks the current or default country and publishes its area and calling code.
 */
package com.didi.payment.creditcard.global.vm

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.unifylogin.country.CountryManager

import emailcheck.EmailValidator
import app.text.PhoneNumberUtils2

class CreditCardBillingInfoVM(application: Application) : WBaseViewModel(application) {

    val commitEnableLiveData = MutableLiveData<Boolean>()
    val commitLiveData = MutableLiveData<Intent>()
    /**
     * These four flags hold true when the field passed its check, not when it failed; null means
     * the field has not been checked yet.
     */
    val cardNameErrorLiveData = MutableLiveData<Boolean>()
    val phoneErrorLiveData = MutableLiveData<Boolean>()
    val emailErrorLiveData = MutableLiveData<Boolean>()
    val addressErrorLiveData = MutableLiveData<Boolean>()
    val countryCodeLiveData = MutableLiveData<String>()
    private var countryCode = ""
    private var countryArea = ""

    fun checkCardName(cardName: String?): Boolean {
        // Length limits are inclusive: a 128-character name passes, and 129 characters fail.
        var result = !cardName.isNullOrEmpty() && cardName.length <= 128
        cardNameErrorLiveData.value = result
        checkEnable()
        return result
    }

    fun checkPhone(countryCode: String?, phone: String?): Boolean {
        // The code must contain a plus sign, so "55" fails while "+55" passes.
        var result = !phone.isNullOrEmpty()
                && PhoneNumberUtils2.isNumeric(phone)
                && !countryCode.isNullOrEmpty()
                && countryCode.contains("+")
        phoneErrorLiveData.value = result
        checkEnable()
        return result
    }

    fun checkEmail(email: String?): Boolean {
        var result = !email.isNullOrEmpty() && EmailValidator.isValid(email)
        emailErrorLiveData.value = result
        checkEnable()
        return result
    }

    fun checkAddress(address: String?): Boolean {
        var result = !address.isNullOrEmpty() && address.length <= 255
        addressErrorLiveData.value = result
        checkEnable()
        return result
    }

    /**
     * A true argument forces that flag to true before the combined value is computed; with no
     * arguments it only recomputes.
     */
    fun checkEnable(
        cardNameError: Boolean = false,
        phoneError: Boolean = false,
        emailError: Boolean = false,
        addressError: Boolean = false
    ) {
        if (cardNameError) {
            cardNameErrorLiveData.value = true
        }

        if (phoneError) {
            phoneErrorLiveData.value = true
        }

        if (emailError) {
            emailErrorLiveData.value = true
        }

        if (addressError) {
            addressErrorLiveData.value = true
        }

        // Elvis binds tighter than &&, so any unchecked (null) flag counts as false and keeps
        // submit disabled.
        commitEnableLiveData.value = cardNameErrorLiveData.value ?: false
                && phoneErrorLiveData.value ?: false
                && emailErrorLiveData.value ?: false
                && addressErrorLiveData.value ?: false
    }

    fun commit(cardName: String?, countryCode: String?, phone: String?, email: String?, address: String?) {
        // The checks short-circuit, so after the first failure the later fields keep their
        // previous flags.
        if (checkCardName(cardName)
            && checkPhone(countryCode, phone)
            && checkEmail(email)
            && checkAddress(address)
        ) {
            val intent = Intent()
            intent.putExtra("cardNameStr", cardName)
            // The phone is stored as the code followed by the digits, so "+55" and "11987654321"
            // give "+5511987654321".
            intent.putExtra("phoneStr", "${countryCode}${phone}")
            intent.putExtra("email", email)
            intent.putExtra("address", address)
            commitLiveData.value = intent
        }
    }

    override fun loadData() {
        var countryRule = CountryManager.getInstance().getCurrentCountry()
        if (countryRule == null) {
            countryRule = CountryManager.getInstance().getDefaultCountry()
        }
        setCountryCode(countryRule.callingCode, countryRule.area)
    }

    /**
     * Null or empty values are ignored and the previous state is kept; otherwise the UI gets area
     * and code joined with no separator.
     */
    fun setCountryCode(countryCode: String?, countryArea: String?) {
        if (!countryCode.isNullOrEmpty() && !countryArea.isNullOrEmpty()) {
            this.countryArea = countryArea
            this.countryCode = countryCode
            countryCodeLiveData.value = "$countryArea$countryCode"
        }
    }
}
