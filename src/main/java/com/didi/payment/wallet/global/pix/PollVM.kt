/*
 * Declares only a file-private constant, MAX_POLL_COUNT, set to five.
 */
package com.didi.payment.wallet.global.pix

private const val MAX_POLL_COUNT = 5
