package com.telrofen.welcome_sdk.ui.tutorial

import base.MvvmView

internal interface TutorialView : MvvmView {
    fun onFinished()
}
