/*
 * Decides, for a delivery or a driver context, whether a heading-sensor feature is on and at what
 * speed threshold. Each constructor call assigns the isFromWaimai flag before calling init, and
 * getKey reads that flag to pick between two keys. initParams stores enable on each instance, but
 * it writes the static speedThreshold, which all instances share. sensorSupported is a separate
 * static check.
 */
package com.example.compapollovisitor.business;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class SensorCarToggleHelper extends BaseApollo {

    private static final String TAG = "SensorCarToggleHelperTAG";

    public static float speedThreshold = 1.39f;
    private boolean mIsFromWaimai; // 是否来自外卖

    private boolean enable = false;

    public SensorCarToggleHelper(boolean isFromWaimai) {
        this.mIsFromWaimai = isFromWaimai;
        init();
    }

    public static boolean sensorSupported(Context ctx) {
        try {
            // Any exception from looking up the service or the sensor is logged and treated as
            // unsupported.
            SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            
            DLog.d(TAG, "sensor support: " + (orientationSensor != null));

            return orientationSensor != null;
        } catch(Exception e) {
            DLog.d(TAG, "sensor support: excp: " + e.getMessage());
            return false;
        }
    }

    private static volatile SensorCarToggleHelper instance = null;

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected String getKey() {
        if (mIsFromWaimai) {
            DLog.d(TAG, "real key: global_driver_heading_food_2601_ab");
            return "global_driver_heading_food_2601_ab";
        }
        DLog.d(TAG, "real key: global_driver_heading_2508_ab");
        return "global_driver_heading_2508_ab";
    }

    @Override
    protected void initParams(@NonNull i params) {
        enable = params.b("enable", 0) == 1;
        // Dividing by 3.6 converts km/h to m/s, so the fallback 5 becomes 5 / 3.6 ≈ 1.39, which
        // matches the field's initial value.
        speedThreshold = ((float)params.b("speed_threshold", 5)) / 3.6f;

        DLog.d("global_driver_heading_2508_ab", "values: enable: " + enable + ", thres: " + speedThreshold);
    }

    public boolean isToggleEnable() {
        return enable;
    }

}
