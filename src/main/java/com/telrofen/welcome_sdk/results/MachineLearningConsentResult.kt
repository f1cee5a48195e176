/*
 * Identity SDK: outcome of the machine-learning consent step - the code, the error when the
 * submission failed, and whether the server accepted it (written from
 * MachineLearningConsentPresenter).
 */
package com.telrofen.welcome_sdk.results

data class MachineLearningConsentResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val error: Throwable? = null,
    val success: Boolean = false
)
