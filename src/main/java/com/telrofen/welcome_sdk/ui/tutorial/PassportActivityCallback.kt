/*
 * Declares a single-method callback that receives a TutorialPassportActivity.
 */
package com.telrofen.welcome_sdk.ui.tutorial

interface PassportActivityCallback {
    fun accept(t: TutorialPassportActivity)
}
