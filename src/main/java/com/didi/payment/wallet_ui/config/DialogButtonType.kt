/*
 * Marks an Int that is the button type of a wallet dialog, drawer or full-screen content (2 by
 * default in IDialogSystemConfig), passed on to the buttons it builds.
 */
package com.didi.payment.wallet_ui.config

@Retention(AnnotationRetention.SOURCE)
annotation class DialogButtonType
