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
) : Serializable {

    /** The input step's result: whether the entered data passed its check (not a confirm). */
    constructor(type: String, inputData: String? = null, checkResult: Boolean) :
        this(type, inputData, false, checkResult)
}
