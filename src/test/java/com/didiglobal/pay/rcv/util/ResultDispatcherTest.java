/*
 * Each test builds a ResultDispatcher whose listener logs the toString of each final result, then
 * queues steps that log their own names. dispatch(Success(null)) runs the first step, and
 * emitSuccess reports that the current step passed. reset() ends the run. The shared log shows the
 * exact order of steps and results, including calls made from inside a running step.
 */
package com.didiglobal.pay.rcv.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The verify steps of one method run one after another: each step's success starts the next,
 * the last one's success reaches the page, and a reset drops what is left and reports a cancel,
 * also when a step answers before it returns.
 */
public class ResultDispatcherTest {

    @Test
    public void eachSuccessRunsTheNextStepAndTheLastReachesThePage() {
        List<String> seen = new ArrayList<>();
        ResultDispatcher dispatcher = new ResultDispatcher(result -> { seen.add(result.toString()); return kotlin.Unit.INSTANCE; });
        dispatcher.enqueue(() -> { seen.add("sms"); return kotlin.Unit.INSTANCE; });
        dispatcher.enqueue(() -> { seen.add("face"); return kotlin.Unit.INSTANCE; });

        // Only the first step runs here. The Success passed in starts the queue and is not itself
        // reported.
        dispatcher.dispatch(new RcvResult.Success(null));
        dispatcher.emitSuccess(new RcvResult.Success("t1"));
        // The token of a middle step ("t1") is never reported. Only the last step's success
        // reaches the listener.
        dispatcher.emitSuccess(new RcvResult.Success("t2"));

        assertEquals(List.of("sms", "face", "Success(token=t2)"), seen);
    }

    @Test
    public void aResetDropsTheStepsLeftAndReportsACancel() {
        List<String> seen = new ArrayList<>();
        ResultDispatcher dispatcher = new ResultDispatcher(result -> { seen.add(result.toString()); return kotlin.Unit.INSTANCE; });
        dispatcher.enqueue(() -> { seen.add("sms"); return kotlin.Unit.INSTANCE; });
        dispatcher.enqueue(() -> { seen.add("face"); return kotlin.Unit.INSTANCE; });
        dispatcher.dispatch(new RcvResult.Success(null));

        dispatcher.reset();
        // After a reset the queue is empty, so a late success goes straight to the listener, as if
        // it came from the last step.
        dispatcher.emitSuccess(new RcvResult.Success("late"));

        assertEquals(List.of("sms", "Cancel(str=null)", "Success(token=late)"), seen);
    }

    @Test
    public void aStepThatAnswersAtOnceMovesOnOrCancels() {
        List<String> seen = new ArrayList<>();
        ResultDispatcher dispatcher = new ResultDispatcher(result -> { seen.add(result.toString()); return kotlin.Unit.INSTANCE; });
        // This step emits success while it is still running, which must start the next step at
        // once instead of being lost.
        dispatcher.enqueue(() -> { seen.add("sms"); dispatcher.emitSuccess(new RcvResult.Success("t1")); return kotlin.Unit.INSTANCE; });
        dispatcher.enqueue(() -> { seen.add("face"); dispatcher.reset(); return kotlin.Unit.INSTANCE; });
        dispatcher.enqueue(() -> { seen.add("pin"); return kotlin.Unit.INSTANCE; });

        dispatcher.dispatch(new RcvResult.Success(null));

        // The reset inside "face" cancels the run, so "pin" never runs even though it was queued.
        assertEquals(List.of("sms", "face", "Cancel(str=null)"), seen);
    }
}
