/*
 * Process-wide flag goWalletHome, false until some caller sets it; @JvmStatic lets Java code read
 * and write it as a static.
 */
package com.didi.payment.base.backpath

object PixBackPath {

    @JvmStatic
    var goWalletHome = false
}
