/*
 * Callback contract for fast-pay settings work. It extends BaseCallback with handlers for info,
 * status and pay-limit change responses, plus a signal for how a password step was interpreted.
 */
package com.didi.global.fintech.cashier.fastpay.api

import callback2.BaseCallback

import com.didi.global.fintech.cashier.model.net.response.fastpay.ChangePayLimitResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayStatusResponse

interface IFastPaySettingProcessor : BaseCallback {

    fun onFastPayInfo(response: FastPayInfoResponse)

    fun onFastPayStatus(response: FastPayStatusResponse)

    fun onChangePayLimitResult(response: ChangePayLimitResponse)

    fun onPasswordInterpreted(interpreted: PasswordInterpreted)

    /**
     * The two kinds reported through onPasswordInterpreted.
     */
    enum class PasswordInterpreted {
        TYPE_LIMIT,
        TYPE_SWITCH
    }
}
