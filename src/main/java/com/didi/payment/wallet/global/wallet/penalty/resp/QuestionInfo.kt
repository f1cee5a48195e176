/*
 * Serializable question option with a name and a description, both nullable.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class QuestionInfo(
    var questionName: String? = null,//问题选项
    var questionDescription: String? = null//问题描述
) : Serializable
