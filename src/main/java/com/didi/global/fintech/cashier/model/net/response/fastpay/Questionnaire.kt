/*
 * Question the server asks after the fast-pay switch is turned off, with the answers the user can
 * tick; illegal() is true when there is nothing to ask.
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Questionnaire(
    @SerializedName("question_id")
    var questionId: String? = null,
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("button")
    var button: String? = null,
    @SerializedName("answers")
    var answers: List<Answer>? = null,
) : Serializable {

    fun illegal(): Boolean = questionId.isNullOrEmpty() || answers.isNullOrEmpty()

    data class Answer(
        @SerializedName("answer_id")
        var answerId: String? = null,
        @SerializedName("answer")
        var answer: String? = null,
    ) : Serializable
}
