/*
 * Serializable holder of an optional title, a PosAndLink list and a sign type.
 */
package com.didi.payment.wallet_ui

import java.io.Serializable

data class ProtocolInfo(var title : String? = null, var posAndLinks: List<PosAndLink>? = null, var signType : String? = null) : Serializable
