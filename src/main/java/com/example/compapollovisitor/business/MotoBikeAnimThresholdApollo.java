/*
 * Supplies two motorbike animation thresholds, an angle change and a duration, from one remote
 * key. getInstance uses double-checked locking on a volatile field, so construction and the init
 * call happen once across threads. initParams overwrites the defaults 5 and 150 and logs them, and
 * the getters return the stored values.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class MotoBikeAnimThresholdApollo extends BaseApollo {

    private static final String TAG = "MotoBikeAnimThresholdApollo";

    /**
     * 角度变化阈值
     */
    private int angleThreshold = 5;

    /**
     * 动画时长
     */
    private long durationThreshold = 150;

    public static MotoBikeAnimThresholdApollo getInstance() {
        if (instance == null) {
            synchronized(MotoBikeAnimThresholdApollo.class) {
                if (instance == null) {
                    MotoBikeAnimThresholdApollo created = new MotoBikeAnimThresholdApollo();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }


    /**
     * Declared after getInstance; it is volatile so that the unlocked first null check reads the
     * latest reference.
     */
    private static volatile MotoBikeAnimThresholdApollo instance = null;

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected String getKey() {
        return "global_driver_moto_sensor_anim_toggle";
    }

    @Override
    protected void initParams(@NonNull i params) {
        angleThreshold = params.b("anim_angle", 5);
        durationThreshold = params.b("anim_duration", 150);

        // Logs with getKey() as the tag rather than TAG.
        DLog.d(getKey(), "angleThreshold: " + angleThreshold + ", durationThreshold: " + durationThreshold);
    }

    public int getAngleThreshold() {
        return angleThreshold;
    }

    public long getDurationThreshold() {
        return durationThreshold;
    }
}
