/*
 * Whether a plain wallet server answer (one without a payload of its own) went through: errno 0.
 */
package com.didi.payment.wallet.global.hubMigration

import com.didi.payment.commonsdk.net.WBaseResp

fun WBaseResp.isValid(): Boolean = errno == 0
