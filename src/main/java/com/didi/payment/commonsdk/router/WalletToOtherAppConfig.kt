/*
 * Serializable pairing of an app package name with a platform key.
 */
package com.didi.payment.commonsdk.router

import java.io.Serializable

data class WalletToOtherAppConfig(
    val packageName:String,
    val platform:String
): Serializable
