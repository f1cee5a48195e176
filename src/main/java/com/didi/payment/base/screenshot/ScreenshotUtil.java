/*
 * Final class with no fields or methods; only its implicit default constructor exists.
 */
package com.didi.payment.base.screenshot;

public final class ScreenshotUtil {
}
