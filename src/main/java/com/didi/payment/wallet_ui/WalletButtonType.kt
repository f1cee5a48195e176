/*
 * Marks an Int that is a WalletButton type (its btnType attribute; 2 when not set), which picks
 * the button's size, padding and corner in IWalletButtonConfig.
 */
package com.didi.payment.wallet_ui

@Retention(AnnotationRetention.SOURCE)
annotation class WalletButtonType
