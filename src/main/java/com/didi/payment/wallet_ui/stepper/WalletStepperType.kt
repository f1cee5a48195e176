/*
 * Marks an Int that is a WalletStepper type: 1 subtracts, any other value adds (the stepperType
 * attribute).
 */
package com.didi.payment.wallet_ui.stepper

@Retention(AnnotationRetention.SOURCE)
annotation class WalletStepperType
