/*
 * Holds nested guide content, including buttons, lines, ids and an agreement Term, with every
 * field nullable and defaulting to null.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

/**
 * task_id and activity_id are val, so they can't be reassigned after construction, unlike the
 * other fields.
 */
data class DDAGuide(
        var imgPath: String? = null,
        var cpf: String? = null,
        var desc: String? = null,
        var title: String? = null,
        var buttons: List<DDAButtom>? = null,
        var lines: List<DDALine>? = null,
        var rewardDesc: String? = null,
        val task_id: String? = null,
        val activity_id: String? = null,
        var agreement: Term? = null) : Serializable
