/*
 * Declares an empty final class with no members or behavior.
 */
package com.didi.global.fintech.cashier.pix.v3;

public final class PixV3Placeholder {
}
