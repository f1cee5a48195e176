/*
 * Declares an injector that fills the dependencies of a PhoneNumberActivity.
 */
package com.telrofen.welcome_sdk.ui.phone_number

interface PhoneNumberInjector {
    fun inject(activity: PhoneNumberActivity)
}
