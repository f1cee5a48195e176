/*
 * Checks PayStatusPollStrategy under its two actions by feeding it PayStatusResponse objects built
 * by status and reading the Result each execute returns. The strategy counts attempts across
 * calls, and updateRemainingAttempts resets that count between cases.
 */
package app.cashier.strategy;

import static org.junit.Assert.assertEquals;

import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse;
import com.didi.global.fintech.cashier.model.strategy.BaseStrategy.Result;

import org.junit.Test;

public class PayStatusPollStrategyTest {

    private static PayStatusResponse status(String payStatus, Boolean needPollingResult) {
        PayStatusResponse response = new PayStatusResponse();
        response.setPayStatus(payStatus);
        response.setNeedPollingResult(needPollingResult);
        return response;
    }

    @Test
    public void countdownPollsWhilePendingAndFailsWhenTheAttemptsRunOut() {
        // With both counts at 3, the third pending poll ends in FAILED: pending and a null status
        // each use up one attempt.
        PayStatusPollStrategy strategy = new PayStatusPollStrategy(3, 3,
                PayStatusPollStrategy.Companion.getCountdownAction());

        assertEquals(Result.CONTINUE, strategy.execute(status("pending", null)));
        assertEquals(Result.CONTINUE, strategy.execute(status(null, null)));
        assertEquals(Result.FAILED, strategy.execute(status("pending", null)));

        // After the reset, a success status ends at once in SUCCESS, and a failed status ends in
        // FAILED even with five attempts left.
        strategy.updateRemainingAttempts(1);
        assertEquals(Result.SUCCESS, strategy.execute(status("success", null)));
        strategy.updateRemainingAttempts(5);
        assertEquals(Result.FAILED, strategy.execute(status("failed", null)));
    }

    @Test
    public void statusRuleEndsOnFailureFirstThenOnSuccessOrAServerVerdict() {
        PayStatusPollStrategy strategy = new PayStatusPollStrategy(20, 3,
                PayStatusPollStrategy.Companion.getStatusAction());

        // Failure wins first: failed with needPollingResult true still gives FAILED; a true flag
        // then ends a pending poll in SUCCESS, while a false one keeps polling.
        assertEquals(Result.FAILED, strategy.execute(status("failed", true)));
        assertEquals(Result.SUCCESS, strategy.execute(status("pending", true)));
        assertEquals(Result.SUCCESS, strategy.execute(status("success", null)));
        assertEquals(Result.CONTINUE, strategy.execute(status("pending", false)));
    }
}
