/*
 * Declares dependency injection into a MachineLearningConsentActivity instance.
 */
package com.telrofen.welcome_sdk.ui.ml_consent

interface MachineLearningConsentInjector {

    fun inject(activity: MachineLearningConsentActivity)
}
