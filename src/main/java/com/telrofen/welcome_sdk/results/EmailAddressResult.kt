/*
 * Identity SDK: outcome of the e-mail step - the code, the e-mail address sent and, on failure,
 * the error (written from EmailAddressPresenter and EmailAddressActivity).
 */
package com.telrofen.welcome_sdk.results

data class EmailAddressResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val email: String? = null,
    val error: Throwable? = null
)
