/*
 * Marks an Int that is a WalletBulletin type; type 1 hides the operation image, as
 * IWalletBulletinConfig reads it.
 */
package com.didi.payment.wallet_ui.bulletin

@Retention(AnnotationRetention.SOURCE)
annotation class WalletBulletinType
