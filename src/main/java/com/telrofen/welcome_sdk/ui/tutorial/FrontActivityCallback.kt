/*
 * Declares a single-method callback that receives a TutorialFrontActivity.
 */
package com.telrofen.welcome_sdk.ui.tutorial

interface FrontActivityCallback {
    fun accept(t: TutorialFrontActivity)
}
