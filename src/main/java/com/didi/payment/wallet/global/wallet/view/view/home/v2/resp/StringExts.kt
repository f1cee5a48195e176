/*
 * Number fields that the wallet home responses carry as text (KYC statuses, product lines):
 * toDefaultInt reads the text as an Int, giving the default (0 unless named) when the text is
 * missing or not a whole number.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

fun String?.toDefaultInt(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default
