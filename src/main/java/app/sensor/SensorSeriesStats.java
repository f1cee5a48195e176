/*
 * Plain holder for per-axis sensor samples together with the time range and coordinate bounds they
 * cover.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.List;

public class SensorSeriesStats {
    public List<Double> accX = new ArrayList<>();
    public List<Double> accY = new ArrayList<>();
    public List<Double> accZ = new ArrayList<>();

    public List<Double> gyroX = new ArrayList<>();
    public List<Double> gyroY = new ArrayList<>();
    public List<Double> gyroZ = new ArrayList<>();

    /**
     * Only X and Y magnetometer series are kept.
     */
    public List<Double> magnX = new ArrayList<>();
    public List<Double> magnY = new ArrayList<>();

    public long startTime;
    public long endTime;

    /**
     * These bounds start at 0.0 and are only set by whoever fills this object.
     */
    public double latMax;
    public double latMin;
    public double lngMax;
    public double lngMin;
}
