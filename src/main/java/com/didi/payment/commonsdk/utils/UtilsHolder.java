/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.payment.commonsdk.utils;

public final class UtilsHolder {
}
