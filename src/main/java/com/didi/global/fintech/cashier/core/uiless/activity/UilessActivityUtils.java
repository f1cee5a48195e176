/*
 * Declares a final class with no fields or methods.
 */
package com.didi.global.fintech.cashier.core.uiless.activity;

public final class UilessActivityUtils {
}
