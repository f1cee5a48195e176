/*
 * Number fields that the wallet home responses send as text: toDefaultInt reads one as an Int,
 * giving the default for null or non-numeric text ("12" gives 12, "abc" gives 0).
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

fun String?.toDefaultInt(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default
