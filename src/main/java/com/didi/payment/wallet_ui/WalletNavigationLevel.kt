/*
 * Marks an Int that is a WalletTopNavigationBar level (the navLevel attribute, 2 when not set):
 * level 1 is the large bar, any other value the standard one (IWalletNavigationConfig).
 */
package com.didi.payment.wallet_ui

@Retention(AnnotationRetention.SOURCE)
annotation class WalletNavigationLevel
