/*
 * A final class with no members, so it defines no constants.
 */
package com.didiglobal.driver.core.sdk.qr.extend;

public final class QrConstants {
}
