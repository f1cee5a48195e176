/*
 * Drives polling of pay status responses. execute runs action as an extension on this strategy, so
 * the action can read and change the remaining count. countdownAction spends one attempt per
 * response and fails when the budget runs out, while statusAction decides on status alone.
 * updateRemainingAttempts lets a caller reset the budget.
 */
package app.cashier.strategy

import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.strategy.BaseStrategy.Result

class PayStatusPollStrategy(
    private var remainingAttempts: Int = 20,
    val maxAttempts: Int = 3,
    val action: PayStatusPollStrategy.(PayStatusResponse) -> Result
) {
    var polling = false

    /** Seconds between two polls (the second constructor value, as the Pix dialogs pass it). */
    val stepInterval: Int
        get() = maxAttempts

    fun decrementAndCheck(): Result {
        --remainingAttempts
        // Starting from 20, calls 1 to 19 return CONTINUE and the 20th returns FAILED; this path
        // never reports success.
        return if (remainingAttempts <= 0) Result.FAILED else Result.CONTINUE
    }

    fun execute(model: PayStatusResponse): Result = this.action(model)

    fun updateRemainingAttempts(count: Int) {
        remainingAttempts = count
    }

    companion object {
        /**
         * In Kotlin, a function type with two parameters can be assigned where a receiver type is
         * expected, so these lambdas can be passed as action.
         */
        val countdownAction: (PayStatusPollStrategy, PayStatusResponse) -> Result = { strategy, model ->
            decrementAndEvaluate(strategy, model)
        }

        val statusAction: (PayStatusPollStrategy, PayStatusResponse) -> Result = { strategy, model ->
            evaluateStatus(strategy, model)
        }

        private fun decrementAndEvaluate(strategy: PayStatusPollStrategy, model: PayStatusResponse): Result {
            --strategy.remainingAttempts
            return when {
                // Success is checked before the budget, so a success on the last attempt still
                // wins; pending and unknown statuses both continue.
                model.payStatus == "success" -> Result.SUCCESS
                strategy.remainingAttempts <= 0 -> Result.FAILED
                model.payStatus == "failed" -> Result.FAILED
                model.payStatus == "pending" -> Result.CONTINUE
                else -> Result.CONTINUE
            }
        }

        private fun evaluateStatus(strategy: PayStatusPollStrategy, model: PayStatusResponse): Result {
            return when {
                model.payStatus == "failed" -> Result.FAILED
                // needPollingResult true yields SUCCESS even for a pending status, but a failed
                // status is checked first and takes priority.
                model.needPollingResult == true -> Result.SUCCESS
                model.payStatus == "success" -> Result.SUCCESS
                else -> Result.CONTINUE
            }
        }
    }
}
