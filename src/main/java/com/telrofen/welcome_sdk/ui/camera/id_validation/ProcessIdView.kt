/*
 * Screen contract the presenter uses to close the ID-processing screen.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import app.viewpump.Screen

interface ProcessIdView : Screen {

    fun closeScreen()
}
