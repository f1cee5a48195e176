/*
 * Marks an Int that is a WalletCheckBox status: 1 checked, 2 partly checked, any other value
 * unchecked (the checkBoxStatus attribute).
 */
package com.didi.payment.wallet_ui.selector

@Retention(AnnotationRetention.SOURCE)
annotation class WalletCheckBoxStatus
