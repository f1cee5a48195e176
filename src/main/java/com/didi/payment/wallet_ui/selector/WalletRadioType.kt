/*
 * Marks an Int that is a WalletRadio type (its radioType attribute): 1 the round radio, 2 the
 * protocol radio that draws a tick when checked.
 */
package com.didi.payment.wallet_ui.selector

@Retention(AnnotationRetention.SOURCE)
annotation class WalletRadioType
