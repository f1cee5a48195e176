/*
 * Screen contract; ConsentPresenter calls onFinished after publishing a consent result.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import app.viewpump.Screen as MvvmView

internal interface ConsentView : MvvmView {
    fun onFinished()
}
