package com.telrofen.welcome_sdk.ui.email_address

import app.viewpump.Screen

/**
 * A [Screen] with email-address specific capabilities.
 */
interface EmailAddressView : Screen {

	/**
	 * Finishes this view.
	 */
	fun finishScreen()
}
