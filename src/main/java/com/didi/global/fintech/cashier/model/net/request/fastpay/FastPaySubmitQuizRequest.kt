/*
 * Submits a quiz answer as a question_id with its chosen answer_id_list; both may be null.
 */
package com.didi.global.fintech.cashier.model.net.request.fastpay

import com.google.gson.annotations.SerializedName

data class FastPaySubmitQuizRequest(
    @SerializedName("question_id")
    var question_id: String? = null,
    @SerializedName("answer_id_list")
    var answer_id_list: List<String>? = null
) : FastPayRequestCommonParams()
