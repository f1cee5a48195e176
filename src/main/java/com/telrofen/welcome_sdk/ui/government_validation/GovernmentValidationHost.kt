/*
 * Wraps a GovernmentValidationView in a holder exposing it read-only.
 */
package com.telrofen.welcome_sdk.ui.government_validation

class GovernmentValidationHost(
    val view: GovernmentValidationView
)
