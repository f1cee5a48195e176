/*
 * Receiver of the risk events of the four-emergency check (hard acceleration, hard braking, lane
 * change, swerve): the kind, the GPS fixes and IMU frames around it, its priority, the event time
 * and the start and end of the span it covers (milliseconds).
 */
package callback;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.model.SensorsData;

import java.util.List;

public interface RiskEventListener<T> {
    void onRiskEvent(RiskBehavior type, List<T> gpsSlice, List<SensorsData> imuSlice, int priority, long time,
                     long startTime, long endTime);
}
