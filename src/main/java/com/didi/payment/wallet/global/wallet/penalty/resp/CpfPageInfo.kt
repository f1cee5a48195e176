/*
 * Holds the serializable texts, icon and button labels of a CPF page, plus a status flag and a
 * question list; every field is nullable and defaults to null.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class CpfPageInfo(
        var icon: String? = null,
        var title: String? = null,
        var subtitle: String? = null,
        var button: String? = null,
        var tryButton: String? = null,
        var faqTitle: String? = null,
        var statusQueried: Boolean? = null,
        var questionList: MutableList<QuestionInfo>? = null
) : Serializable
