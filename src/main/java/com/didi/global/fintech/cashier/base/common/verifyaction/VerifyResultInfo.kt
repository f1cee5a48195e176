/*
 * Bundles an optional session id, token and 3DS result into one Serializable object, each
 * defaulting to null.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction

import com.didi.global.fintech.cashier.base.common.model.Result3DSModel

import java.io.Serializable

class VerifyResultInfo (
    private var sessionId: String? = null,
    private var token: String? = null,
    private var result3Ds: Result3DSModel? = null
) : Serializable{
}
