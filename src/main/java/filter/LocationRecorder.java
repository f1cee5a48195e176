/*
 * Keeps the extra fees a page records during the current trip (by fee name; a later record of the
 * same name replaces the earlier one) and logs each record.
 */
package filter;

import com.didichuxing.driver.sdk.log.DriverLogger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocationRecorder {

    private static final LocationRecorder INSTANCE = new LocationRecorder();

    private final Map<String, Double> fees = Collections.synchronizedMap(new LinkedHashMap<>());

    private LocationRecorder() {
    }

    public static LocationRecorder getInstance() {
        return INSTANCE;
    }

    public void recordFee(String feeName, double fee) {
        fees.put(feeName, fee);
        DriverLogger.getInstance().logMessage("recordFee " + feeName + "=" + fee);
    }
}
