package com.telrofen.welcome_sdk.ui.name

interface NameInjector {

	/** Injects dependencies to the activity. */
	fun inject(activity: NameActivity)
}
