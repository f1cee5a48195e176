/*
 * Marks an Int that is a WalletPush type: 1 is a notice (grey background, notice logo); any other
 * value is a warning (red background, warning logo), as IWalletPushConfig reads it.
 */
package com.didi.payment.wallet_ui.push

@Retention(AnnotationRetention.SOURCE)
annotation class WalletPushType
