/*
 * Extension predicates that test a BasicPayment's channelId against fixed ids: 190 or 120, and
 * 212.
 */
package com.didi.global.fintech.cashier.core

import com.didi.global.fintech.cashier.model.net.response.BasicPayment

fun BasicPayment.isChannel190Or120(): Boolean = channelId == 190 || channelId == 120
fun BasicPayment.isChannel212(): Boolean = channelId == 212
