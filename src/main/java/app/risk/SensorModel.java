/*
 * Base for models that turn one window of sensor statistics into a TrackRecord. Subclasses
 * implement infer and reset, and they feed the output of buildFeatures to their model.
 * buildFeatures packs eight sample series and four scalars into a fixed 44-slot vector. Each value
 * is z-scored with the stats the config holds for its feature key, or passed through raw when that
 * key has none.
 */
package app.risk;

import android.util.Log;

import com.didichuxing.tracklib.model.FeatureStats;
import com.didichuxing.tracklib.model.RiskModelConfig;

import java.util.List;

import app.sensor.SensorSeriesStats;
import app.sensor.TrackRecord;

public abstract class SensorModel {
    protected RiskModelConfig config;
    /**
     * Subclasses set this once their model has loaded, and callers read it through isReady.
     */
    protected boolean ready = false;

    public SensorModel(RiskModelConfig config) {
        this.config = config;
    }

    public RiskModelConfig getConfig() {
        return config;
    }

    public boolean isReady() {
        return ready;
    }

    public abstract TrackRecord infer(SensorSeriesStats data);
    public abstract void reset();

    /**
     * Returns the z-score, and returns 0 for a zero std instead of dividing by it. For example,
     * value 5, mean 3 and std 2 give 1.0.
     */
    protected float normalize(double value, double mean, double std) {
        if (std == 0) return 0f;
        return (float) ((value - mean) / std);
    }

    /**
     * Writes each value into consecutive slots starting at index and returns the next free slot,
     * so calls can be chained. A list longer than the remaining space throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int fillNormalized(double[] out, int index, List<Double> values, String key) {
        FeatureStats stats = config.getFeatureStats(key);
        if (stats == null) {
            Log.w("SENSOR_MODEL", "未找到特征 '" + key + "' 的统计数据，将使用原始值");
            for (double value : values) {
                out[index++] = (float) value;
            }
            return index;
        }
        for (double value : values) {
            out[index++] = normalize(value, stats.getMean(), stats.getStd());
        }
        return index;
    }

    protected float normalizeValue(double value, String key) {
        FeatureStats stats = config.getFeatureStats(key);
        if (stats == null) {
            Log.w("SENSOR_MODEL", "未找到特征 '" + key + "' 的统计数据，将使用原始值");
            return (float) value;
        }
        return normalize(value, stats.getMean(), stats.getStd());
    }

    /**
     * The order of the calls below fixes each feature's slot, so reordering or inserting a call
     * shifts every later feature the model receives.
     */
    protected double[] buildFeatures(SensorSeriesStats data) {
        final int totalFeatures = 44;
        double[] features = new double[totalFeatures];
        int index = 0;

        // 时序特征归一化
        index = fillNormalized(features, index, data.accX, "acc_x");
        index = fillNormalized(features, index, data.accY, "acc_y");
        index = fillNormalized(features, index, data.accZ, "acc_z");
        index = fillNormalized(features, index, data.gyroX, "gyro_x");
        index = fillNormalized(features, index, data.gyroY, "gyro_y");
        index = fillNormalized(features, index, data.gyroZ, "gyro_z");

        // The key passed here, not the field name, selects which normalization stats are used.
        index = fillNormalized(features, index, data.magnX, "acc_mod");
        index = fillNormalized(features, index, data.magnY, "gyro_mod");

        features[index++] = normalizeValue(data.latMin, "acc_mod_mean");
        features[index++] = normalizeValue(data.lngMin, "acc_mod_max");
        features[index++] = normalizeValue(data.latMax, "gyro_mod_mean");
        features[index++] = normalizeValue(data.lngMax, "gyro_mod_max");

        // Reached when the series hold fewer than 40 values in total, and the unfilled tail then
        // stays 0.0. More than 40 values would already have thrown in fillNormalized.
        if (index != totalFeatures) {
            Log.e("SENSOR_MODEL", "... [Feature filling error] Expected: " + totalFeatures + ", Actual: " + index);
        }

        return features;
    }
}
