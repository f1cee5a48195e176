/*
 * Marks an Int that is a WalletToggle state (the toggleStatus attribute): 1 open, 2 closed.
 */
package com.didi.payment.wallet_ui.selector

@Retention(AnnotationRetention.SOURCE)
annotation class WalletToggleStatus
