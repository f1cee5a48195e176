package com.telrofen.welcome_sdk.ui.name

import app.viewpump.Screen

interface NameScreen : Screen {

	/** Closes the presenting activity. */
	fun closeScreen()
}
