/*
 * Marks an Int that is a WalletButton level (its btnLevel attribute; 1 when not set), which picks
 * the button's colours in IWalletButtonConfig.
 */
package com.didi.payment.wallet_ui

@Retention(AnnotationRetention.SOURCE)
annotation class WalletButtonLevel
