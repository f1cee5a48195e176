/*
 * A Screen that is also told when the tutorial finishes.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import app.viewpump.Screen

interface TutorialFinishListener : Screen {
    fun onFinished()
}
