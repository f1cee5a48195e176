/*
 * What a sensor-fed risk check runs in: the worker its judgements are posted to, off the thread
 * that delivers the sensor frames, and the receiver of the risks it finds (the kind, the time it
 * was found and the samples that show it).
 */
package runtime;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

public interface TrackingContext {
    void post(Runnable task);

    void report(RiskBehavior riskBehavior, long time, List<?> samples);
}
