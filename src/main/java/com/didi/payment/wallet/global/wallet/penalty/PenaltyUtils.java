/*
 * Declares an empty final class that holds no state or methods.
 */
package com.didi.payment.wallet.global.wallet.penalty;

public final class PenaltyUtils {
}
