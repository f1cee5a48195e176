/*
 * Declares how an EmailAddressActivity receives its injected dependencies.
 */
package com.telrofen.welcome_sdk.ui.email_address

interface EmailAddressInjector {
	fun inject(activity: EmailAddressActivity)
}
