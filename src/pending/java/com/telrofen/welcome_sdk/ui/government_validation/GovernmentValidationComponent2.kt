/*
 * Declares a single method that injects dependencies into GovernmentValidationActivity.
 */
package com.telrofen.welcome_sdk.ui.government_validation

internal interface GovernmentValidationComponent2 {
   fun inject(activity: GovernmentValidationActivity)
}
