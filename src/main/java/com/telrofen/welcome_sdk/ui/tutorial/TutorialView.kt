/*
 * Screen contract; TutorialSkipPresenter calls onFinished after publishing its cancel result.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import app.viewpump.Screen as MvvmView

internal interface TutorialView : MvvmView {
    fun onFinished()
}
