/*
 * Serializable holder of optional start and end positions and a link URL.
 */
package com.didi.payment.wallet_ui

import java.io.Serializable

data class PosAndLink(var start : Int? = null, var end : Int? = null, var linkUrl : String? = null) : Serializable
