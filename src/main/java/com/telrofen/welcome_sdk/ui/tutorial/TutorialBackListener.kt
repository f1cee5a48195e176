/*
 * Contract for reacting to a back action of a given TutorialBackActivity type.
 */
package com.telrofen.welcome_sdk.ui.tutorial

interface TutorialBackListener {
    fun handleBackActivity(type: TutorialBackActivity)
}
