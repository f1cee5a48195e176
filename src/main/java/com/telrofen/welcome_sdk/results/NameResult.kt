/*
 * Identity SDK: outcome of the name step - the code, the error when it failed and the name sent
 * (written from NameInteractor and NameActivity).
 */
package com.telrofen.welcome_sdk.results

data class NameResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val error: Throwable? = null,
    val name: String? = null
)
