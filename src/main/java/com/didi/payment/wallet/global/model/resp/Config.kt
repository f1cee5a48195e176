/*
 * Holds the optional scan settings and brand name, and each stays null when absent.
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

data class Config(
    val scanConfig: ScanConfig? = null,
    val brandName: String? = null
) : Serializable
