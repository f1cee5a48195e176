/*
 * Declares the screen contract for the phone number step, which the view layer can close.
 */
package com.telrofen.welcome_sdk.ui.phone_number

import app.viewpump.Screen

interface PhoneNumberScreen : Screen {
    fun close()
}
