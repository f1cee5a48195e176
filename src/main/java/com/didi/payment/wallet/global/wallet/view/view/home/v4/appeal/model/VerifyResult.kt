/*
 * Serializable verification outcome: whether the cpf is occupied, plus a retrieve link; both are
 * nullable.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model

import java.io.Serializable

data class VerifyResult(
    var cpfOccupied: Boolean? = null,
    var retrieveLink: String? = null
) : Serializable
