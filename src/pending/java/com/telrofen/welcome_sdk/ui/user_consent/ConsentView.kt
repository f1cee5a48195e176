package com.telrofen.welcome_sdk.ui.user_consent

import base.MvvmView

internal interface ConsentView : MvvmView {
    fun onFinished()
}
