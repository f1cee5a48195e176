/*
 * Wraps the polling decision for Pix pay-info responses. The caller supplies action, which
 * receives the strategy and each response and returns SUCCESS, FAILED or CONTINUE. The companion
 * holds ready-made actions: two return SUCCESS at once, and one counts down remainingAttempts.
 */
package app.cashier.strategy

import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.model.strategy.BaseStrategy.Result

class PixPollStrategy(
    private var remainingAttempts: Int = 20,
    val action: (PixPollStrategy, PayInfoResponse) -> Result
) {

    companion object {
        private val succeedNow = { strategyInstance: PixPollStrategy, payInfoResponse: PayInfoResponse ->
            returnSuccessAlways(strategyInstance, payInfoResponse)
        }
        private val succeedAlways = { strategyInstance: PixPollStrategy, payInfoResponse: PayInfoResponse ->
            returnSuccess(strategyInstance, payInfoResponse)
        }
        /**
         * The countdown uses the remainingAttempts of the instance passed in, so each strategy
         * keeps its own budget.
         */
        private val pixPollAction = { strategyInstance: PixPollStrategy, payInfoResponse: PayInfoResponse ->
            checkPixWithCountdown(strategyInstance, payInfoResponse)
        }

        /**
         * Both getters hand out actions that ignore their arguments and always return SUCCESS.
         */
        fun getAlwaysSuccessAction(): (PixPollStrategy, PayInfoResponse) -> Result = succeedAlways
        fun getSucceedNowAction(): (PixPollStrategy, PayInfoResponse) -> Result = succeedNow

        private fun returnSuccess(strategyInstance: PixPollStrategy, payInfoResponse: PayInfoResponse): Result {
            return Result.SUCCESS
        }

        private fun returnSuccessAlways(strategyInstance: PixPollStrategy, payInfoResponse: PayInfoResponse): Result {
            return Result.SUCCESS
        }

        private fun checkPixWithCountdown(strategyInstance: PixPollStrategy, payInfoResponse: PayInfoResponse): Result {
            // The count drops before the check, so the default 20 answers CONTINUE to 19 non-Pix
            // responses and FAILED to the 20th; a Pix response wins even on the last attempt.
            --strategyInstance.remainingAttempts
            return if (payInfoResponse.pix()) {
                Result.SUCCESS
            } else if (strategyInstance.remainingAttempts <= 0) {
                Result.FAILED
            } else {
                Result.CONTINUE
            }
        }
    }
}
