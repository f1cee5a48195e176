/*
 * Hub of the VDR module on the app side: sensor samples and navigation data reach the trace
 * recorder (TraceManager; it keeps them only while a trace runs), and the listener for serialized
 * GNSS raw measurements is held here for whoever delivers them.
 */
package com.didi.vdr;

import com.didi.flp.v3.GnssMeasurementsListener;
import com.didi.vdr.TraceSensorData.TraceManager;

public class VDRDataManager {
    private static volatile VDRDataManager instance;

    private volatile GnssMeasurementsListener gnssMeasurementsListener;

    private VDRDataManager() {
    }

    public static VDRDataManager getInstance() {
        if (instance == null) {
            synchronized (VDRDataManager.class) {
                if (instance == null) {
                    instance = new VDRDataManager();
                }
            }
        }
        return instance;
    }

    /** type: 0 acceleration, 1 gyroscope, 2 pressure, 3 magnetic field, 5 orientation. */
    public void updateSensorData(float x, float y, float z, int type, long timestamp) {
        TraceManager.getInstance().onSensorChanged(x, y, z, type, timestamp);
    }

    /** Route-guidance bytes and/or the route ids with the current route id. */
    public void updateNaviData(byte[] rgData, long[] routeIds, long currentRouteId) {
        TraceManager.getInstance().updateNavData(rgData, routeIds, currentRouteId);
    }

    public void setGnssMeasurementsListener(GnssMeasurementsListener listener) {
        gnssMeasurementsListener = listener;
    }

    public GnssMeasurementsListener getGnssMeasurementsListener() {
        return gnssMeasurementsListener;
    }
}
