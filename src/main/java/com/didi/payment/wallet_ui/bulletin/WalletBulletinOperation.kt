/*
 * Marks an Int that is a WalletBulletin operation (2 by default), which picks the operation icon in
 * IWalletBulletinConfig.
 */
package com.didi.payment.wallet_ui.bulletin

@Retention(AnnotationRetention.SOURCE)
annotation class WalletBulletinOperation
