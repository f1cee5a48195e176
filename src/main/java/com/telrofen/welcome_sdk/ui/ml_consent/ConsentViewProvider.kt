/*
 * Wraps a MachineLearningConsentView and exposes it read-only through view.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

class ConsentViewProvider(private val consentView: MachineLearningConsentView) {

    val view: MachineLearningConsentView
        get() = consentView
}
