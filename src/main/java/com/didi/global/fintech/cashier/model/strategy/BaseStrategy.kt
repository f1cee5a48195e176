/*
 * Outcome of one polling step: the poll strategies (PayStatusPollStrategy, PixPollStrategy)
 * answer SUCCESS to stop with a result, FAILED to stop with a failure and CONTINUE to poll again.
 */
package com.didi.global.fintech.cashier.model.strategy

interface BaseStrategy {

    enum class Result {
        SUCCESS,
        CONTINUE,
        FAILED,
    }
}
