/*
 * Callbacks through which validation outcomes are displayed, reported as errors, or finished.
 */
package com.telrofen.welcome_sdk.ui.government_validation

interface GovernmentValidationView {

    fun showSuccess()

    fun showFailure()

    fun showError(error: Int)

    fun onError(e: Throwable)

    fun finishWithSuccess(isAsync: Boolean)
}
