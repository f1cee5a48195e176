/*
 * Wraps one TutorialView reference in a class exposing it as holder.
 */
package com.telrofen.welcome_sdk.ui.tutorial

internal class SessionHolder(
    val holder: TutorialView
)
