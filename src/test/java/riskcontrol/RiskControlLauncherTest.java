/*
 * Exercises the launcher's shared LiveData of verify results. Each test sets values on it
 * directly, as the verify page would, and records which callback methods fire. Checks are started
 * with a null first argument, and a second start is expected to take over from the first.
 */
package riskcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didiglobal.pay.rcv.util.RcvResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A started risk check reports the verify page's first final result once: a pending value keeps
 * it waiting, an outcome left from an earlier run is not replayed, and later results go nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskControlLauncherTest {

    @Test
    public void theFirstFinalResultIsReportedOnceAndAnOldOneIsNotReplayed() {
        // An outcome already sitting in the LiveData before the check starts.
        RiskControlLauncher.Companion.getLiveData().setValue(new RcvResult.Success("old"));
        List<String> calls = new ArrayList<>();
        RiskControlLauncher.Companion.startRiskControl(null, new AtoCallback() {
            @Override public void onSuccess(String token) { calls.add("success " + token); }
            @Override public void onFailure(Integer code, String desc) { calls.add("failure " + code + " " + desc); }
            @Override public void onCancel() { calls.add("cancel"); }
        });
        // Nothing fires at start, so the stored old success is not delivered.
        assertEquals(0, calls.size());

        // A null result is not final. The failure after it is reported with its code and text, and
        // the cancel after that is dropped.
        RiskControlLauncher.Companion.getLiveData().setValue(new RcvResult.RcvNull(null));
        RiskControlLauncher.Companion.getLiveData().setValue(new RcvResult.Failure(-2, "Blocked"));
        RiskControlLauncher.Companion.getLiveData().setValue(new RcvResult.Cancel(null));

        assertEquals(List.of("failure -2 Blocked"), calls);
    }

    @Test
    public void aSecondStartLeavesTheFirstCallbackWithoutTheNewResult() {
        List<String> calls = new ArrayList<>();
        for (String name : List.of("first", "second")) {
            RiskControlLauncher.Companion.startRiskControl(null, new AtoCallback() {
                @Override public void onSuccess(String token) { calls.add(name + " " + token); }
                @Override public void onFailure(Integer code, String desc) { calls.add(name + " failure"); }
                @Override public void onCancel() { calls.add(name + " cancel"); }
            });
        }

        RiskControlLauncher.Companion.getLiveData().setValue(new RcvResult.Success("t"));

        // Only the second callback receives the token; the first gets nothing.
        assertEquals(List.of("second t"), calls);
    }
}
