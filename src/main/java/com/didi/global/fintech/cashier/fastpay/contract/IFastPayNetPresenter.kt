/*
 * The fast-pay network presenter's contract: API names the six fast-pay requests, so an error can
 * be reported with the call it came from (FastPayNetPresenter.onRequestError).
 */
package com.didi.global.fintech.cashier.fastpay.contract

interface IFastPayNetPresenter {

    enum class API {
        GET_FAST_PAY_INFO,
        GET_FAST_PAY_ORDER,
        ON_OR_OFF,
        ADJUST_PAY_LIMIT,
        UPDATE_CHANNEL_ORDER,
        SUBMIT_QUIZ
    }
}
