/*
 * Marks an Int that is a WalletPush operation: 1 plain (no logo, shorter stay), 2 a close button,
 * 3 a route arrow, as WalletPush and IWalletPushConfig read it.
 */
package com.didi.payment.wallet_ui.push

@Retention(AnnotationRetention.SOURCE)
annotation class WalletPushOperation
