/*
 * Identity SDK: outcome of the phone step - the code, the number (without separators) and, on
 * failure, the error (written from PhoneNumberPresenter).
 */
package com.telrofen.welcome_sdk.results

data class PhoneNumberResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val phoneNumber: String? = null,
    val error: Throwable? = null
)
