/*
 * Serializable outcome that fragments post and that IDPayActivity returns under "result".
 */
package com.didiglobal.pay.rcv.idpay

import java.io.Serializable

data class IDPayFlowResult(
    val type: String,
    val inputData: String? = null,
    val confirm: Boolean? = false,
    val isSuccess: Boolean = true
) : Serializable
