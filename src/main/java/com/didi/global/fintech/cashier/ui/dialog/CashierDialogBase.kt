/*
 * Declares an empty abstract class with no members or constructor parameters.
 */
package com.didi.global.fintech.cashier.ui.dialog

abstract class CashierDialogBase
