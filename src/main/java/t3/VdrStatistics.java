/*
 * The VDR error counters VdrErrorReporter sends: counts per error kind (0 normal, 1 IMU time jump,
 * 2 IMU not fixed, 3 filter check failed) since lastReportTime, the location time of the last
 * report. They are worth sending once anything was counted.
 */
package t3;

import java.util.Arrays;

public final class VdrStatistics {
    public static long lastReportTime = 0L;
    public static final int[] errorCounts = new int[4];

    private VdrStatistics() {
    }

    public static boolean isStatisticsValid() {
        for (int count : errorCounts) {
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    public static void resetStatistics() {
        Arrays.fill(errorCounts, 0);
    }
}
