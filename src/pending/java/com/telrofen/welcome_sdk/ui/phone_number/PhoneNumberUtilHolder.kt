/*
 * Builds PhoneNumberUtil from the held screen's context, and each getPhoneNumberUtil call creates
 * a new instance.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberUtilHolder(private val view: PhoneNumberScreen) {

    fun getView(): PhoneNumberScreen {
        return this.view
    }

    fun getPhoneNumberUtil(): PhoneNumberUtil {
        return PhoneNumberUtil.createInstance(this.getView().getContext())
    }
}
