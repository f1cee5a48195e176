/*
 * Converts one seven-figure dollar amount to cents with dollarToCent.
 */
package com.didi.payment.wallet_ui.edit.watch

import org.junit.Assert.assertEquals
import org.junit.Test

/*
 * Dollar amounts to whole cents.
 */
class WalletElvishUtilTest {

    @Test
    fun aMillionDollarAmountKeepsEveryCent() {
        // 1234567.89 has no exact binary double form, yet the exact cent count is expected.
        assertEquals(123456789, WalletElvishUtil.dollarToCent(1234567.89))
    }
}
