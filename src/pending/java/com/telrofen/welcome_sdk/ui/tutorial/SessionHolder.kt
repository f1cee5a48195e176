package com.telrofen.welcome_sdk.ui.tutorial

class SessionHolder(
    val holder: TutorialView
)
