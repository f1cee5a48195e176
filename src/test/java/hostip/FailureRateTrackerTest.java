package hostip;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FailureRateTrackerTest {
    @Test
    public void rateCoversOnlyTheLatestWindowOfRequests() {
        FailureRateTracker tracker = new FailureRateTracker("192.0.2.1", 3);
        assertEquals(0.5, tracker.getFailureRate(), 0.0);

        tracker.recordFailure();
        tracker.recordSuccess();
        assertEquals(0.5, tracker.getFailureRate(), 1e-9);

        tracker.recordSuccess();
        tracker.recordSuccess();
        // The fourth request takes the slot of the first, so the early failure no longer counts.
        assertEquals(0.0, tracker.getFailureRate(), 1e-9);
    }
}
