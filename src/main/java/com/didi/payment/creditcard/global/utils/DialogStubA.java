/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.payment.creditcard.global.utils;

public final class DialogStubA {
}
