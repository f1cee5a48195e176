/*
 * Serializable pair of optional session id and token strings, both null by default.
 */
package com.didi.payment.creditcard.global.model.bean

import java.io.Serializable

data class SignCardParamsExt(
        var sessionId :String? =null,
        var token :String?=null
): Serializable
