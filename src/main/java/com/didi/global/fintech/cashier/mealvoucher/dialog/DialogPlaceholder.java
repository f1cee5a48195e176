/*
 * An empty final class in the dialog package, with no fields or methods.
 */
package com.didi.global.fintech.cashier.mealvoucher.dialog;

public final class DialogPlaceholder {
}
