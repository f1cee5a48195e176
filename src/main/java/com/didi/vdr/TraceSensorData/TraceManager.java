/*
 * Records a trace of inertial sensor samples, GNSS raw measurements, satellite status, NMEA
 * sentences and navigation route data into VdrTraceStore while a trace session runs. startTrace
 * creates one HandlerThread and shares its Handler with VdrTraceStore and UploadScheduler. Every
 * callback posts its work to that thread, so the sensor batch list, the NMEA fields and the
 * satellite counters are changed there, except that stopTrace clears the batch list directly.
 * Callbacks first test the volatile tracing flag and ask the TraceController whether more trace
 * time is allowed, calling stopTrace when it is not. GNSS measurements that arrive while not
 * tracing are serialized into an in-memory cache that startTrace flushes, and small identifiers
 * and counters are kept in one SharedPreferences file.
 */
package com.didi.vdr.TraceSensorData;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.didi.vdr.TraceInfoProtoBuf.GnssClockInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.NmeaInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceLogger;
import com.didi.vdr.NavDataConfig;
import com.didi.vdr.VdrConfig;
import com.didi.vdr.entity.GPSData;
import com.didichuxing.bigdata.dp.locsdk.common.LRUCache;
import com.didichuxing.security.safecollector.SafeCollectorInfo;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

/**
 * Lazily created singleton, so the tracing state, the collection thread and the scene bitmask are
 * shared by the whole process.
 */
public class TraceManager {
    /**
     * Satellite summary rewritten on the trace thread by both status callbacks. Each callback
     * zeroes the counters before recounting, so it reflects only the most recent status event.
     */
    private final GPSData gpsData = new GPSData();
    private final GPSData gpsDataBackup = new GPSData();
    private long sensorInterval = 1000L;//传感器采集间隔
    /**
     * Volatile so callbacks on sensor and location threads see changes made by startTrace and
     * stopTrace without taking the lock.
     */
    private volatile boolean tracing = false;
    private HandlerThread collectThread;
    /**
     * Non-null only between a successful startTrace and stopTrace. Callbacks re-read it before
     * posting because stopTrace may clear it from another thread.
     */
    private volatile Handler traceHandler;
    /**
     * Holds the latest sentence of each type. onNmeaMessage replaces these and clearNmeaInfo
     * resets them, both on the trace thread.
     */
    private NmeaInfo ggaInfo;
    private NmeaInfo gsaInfo;
    private NmeaInfo rmcInfo;
    private NmeaInfo vtgInfo;

    /**
     * A batch is written once the list holds exactly this many samples.
     */
    private int sensorBatchSize = 500;
    /**
     * Wall-clock time of the first sample in the current batch, stored as the batch timestamp when
     * the batch is written.
     */
    private long sensorBatchTimeStamp = 0;
    /**
     * Compared with elapsedRealtime in onGpsStatusChanged to decide whether satellites not used in
     * fix are listed.
     */
    private long lastGpsStatusTime = 0;
    private String id = null;
    private String orderId = null;
    private int orderStatus = -1;
    private Context context;
    /**
     * Bitmask of scene flags. It starts with bit 1 set, so hasScene(1) is true before any addScene
     * call.
     */
    private int sceneState = 1;
    /**
     * Highest time forwarded by updateTraceTime, starting at 0.
     */
    private long lastTraceTime = 0L;
    /**
     * Serialized GnssMeasurementsInfo payloads keyed by uptimeMillis at capture. They are held
     * until flushGnssMeasurementsCache writes them to the store.
     */
    private final LRUCache<Long, byte[]> gnssMeasurementsCache = new LRUCache<>(60, 60);

    /**
     * Sensor timestamp of the last time check in onSensorChanged that passed.
     */
    private long lastSensorCheckTime = 0L;

    private TraceController controller = new TraceController();

    private static volatile TraceManager instance = null;

    /**
     * Double-checked locking: the volatile field lets the second read inside the lock see an
     * instance published by another thread, so only one TraceManager is created.
     */
    public static TraceManager getInstance() {
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    instance = new TraceManager();
                }
            }
        }
        return instance;
    }

    private TraceManager() {
        context = compass.bridge.AppContextHolder.getInstance().getApplication();
    }

    /**
     * Produces "<system name>/<SDK level>", for example the system name followed by "/30" on API
     * 30.
     */
    String getOsInfo() {
        return SafeCollectorInfo.getSystemName(context) + "/" + Build.VERSION.SDK_INT;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the "success-failure" pair written by setSucsFailTimes, or "0-0" when none was
     * stored.
     */
    String getSucsFailTimesPref() {
        return SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE).getString("total_sucs_fail_times", "0-0");
    }

    private static final String DEFAULT_PREF_ID = "";

    /**
     * Returns a marker string instead of reading when context is null. Otherwise the stored id is
     * read once and then served from the field, because getString with a non-null default never
     * yields null.
     */
    public String getId() {
        if (context == null) {
            return "mContext == null";
        }
        if (id != null) {
            return id;
        }
        id = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE).getString("id", DEFAULT_PREF_ID);
        return id;
    }

    /**
     * True only when every bit of scene is set. With sceneState 3, hasScene(2) and hasScene(3) are
     * true; with sceneState 1, hasScene(2) is false. hasScene(0) is always true.
     */
    public boolean hasScene(int scene) {
        return (sceneState & scene) == scene;
    }


    /**
     * Returns true only when the event was queued for the store. While not tracing, or once the
     * controller refuses more time, the event is serialized at once on the caller's thread and
     * cached so startTrace can replay it. A refusal also stops the trace.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean onGnssMeasurements(final GnssMeasurementsEvent event)
            throws Exception {
        //客户未开启调用，无缘无故也在回调，转为缓存本地
        if (!tracing || traceHandler == null || context == null) {
            gnssMeasurementsCache.put(SystemClock.uptimeMillis(), buildGnssMeasurementsBytes(event));
            return false;
        }
        if (event == null) {
            return false;
        }

        if (!controller.isTraceTimeAllowed(true)) {
            gnssMeasurementsCache.put(SystemClock.uptimeMillis(), buildGnssMeasurementsBytes(event));
            stopTrace();
            return false;
        }

        // Re-read because stopTrace may have cleared the handler since the first check.
        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {

                @Override
                public void run() {
                    // With gnssCacheEnabled the payload is cached as well as written to the store,
                    // and the event is serialized separately for each.
                    if (VdrConfig.gnssCacheEnabled) {
                        gnssMeasurementsCache.put(SystemClock.uptimeMillis(), buildGnssMeasurementsBytes(event));
                    }
                    VdrTraceStore.getInstance(context).addGnssMeasurements(buildGnssMeasurementsBytes(event));
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the clock and every measurement into protobuf builders and returns the encoded bytes.
     * Fields behind a has-check are left unset when the receiver does not report them; the other
     * fields are always copied. The scene bitmask and a lost-GPS flag taken from bit 2 are stored
     * with a wall-clock timestamp.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private byte[] buildGnssMeasurementsBytes(final GnssMeasurementsEvent event) {

        GnssMeasurementsInfo.Builder info = new GnssMeasurementsInfo.Builder();
        info.mTimeStamp(System.currentTimeMillis());
        // Gives 1 when scene bit 2 is set, so sceneState 3 gives 1 and sceneState 1 gives 0.
        info.mIsLostGPS(hasScene(2) ? 1 : 0);
        info.mScene(sceneState);

        GnssClock gnssClock = event.getClock();
        GnssClockInfo.Builder gnssClockInfo = new GnssClockInfo.Builder();
        if (gnssClock.hasBiasNanos()) {
            gnssClockInfo.mBiasNanos(gnssClock.getBiasNanos());
        }
        if (gnssClock.hasBiasUncertaintyNanos()) {
            gnssClockInfo.mBiasUncertaintyNanos(gnssClock.getBiasUncertaintyNanos());
        }

        if (gnssClock.hasDriftNanosPerSecond()) {
            gnssClockInfo.mDriftNanosPerSecond(gnssClock.getDriftNanosPerSecond());
        }
        if (gnssClock.hasDriftUncertaintyNanosPerSecond()) {
            gnssClockInfo.mDriftUncertaintyNanosPerSecond(gnssClock.getDriftUncertaintyNanosPerSecond());
        }

        if (gnssClock.hasFullBiasNanos()) {
            gnssClockInfo.mFullBiasNanos(gnssClock.getFullBiasNanos());
        }

        gnssClockInfo.mHardwareClockDiscontinuityCount(gnssClock.getHardwareClockDiscontinuityCount());

        if (gnssClock.hasLeapSecond()) {
            gnssClockInfo.mLeapSecond(gnssClock.getLeapSecond());
        }
        gnssClockInfo.mTimeNanos(gnssClock.getTimeNanos());

        if (gnssClock.hasTimeUncertaintyNanos()) {
            gnssClockInfo.mTimeUncertaintyNanos(gnssClock.getTimeUncertaintyNanos());
        }
        info.mGnssClock(gnssClockInfo.build());

        List<GnssMeasurementInfo> gnssMeasurements = new ArrayList<>();

        for (GnssMeasurement measurement : event.getMeasurements()) {
            GnssMeasurementInfo.Builder gnssMeasurementInfo = new GnssMeasurementInfo.Builder();

            gnssMeasurementInfo.mAccumulatedDeltaRangeMeters(measurement.getAccumulatedDeltaRangeMeters());

            gnssMeasurementInfo.mAccumulatedDeltaRangeState(measurement.getAccumulatedDeltaRangeState());
            if (measurement.hasCarrierFrequencyHz()) {
                gnssMeasurementInfo.mCarrierFrequencyHz(measurement.getCarrierFrequencyHz());
            }

            if (measurement.hasSnrInDb()) {
                gnssMeasurementInfo.mSnrInDb(measurement.getSnrInDb());
            }

            gnssMeasurementInfo.mAccumulatedDeltaRangeUncertaintyMeters(measurement
                    .getAccumulatedDeltaRangeUncertaintyMeters());

            gnssMeasurementInfo.mCn0DbHz(measurement.getCn0DbHz());
            gnssMeasurementInfo.mConstellationType(measurement.getConstellationType());
            gnssMeasurementInfo.mMultipathIndicator(measurement.getMultipathIndicator());

            gnssMeasurementInfo.mPseudorangeRateMetersPerSecond(measurement.getPseudorangeRateMetersPerSecond());
            gnssMeasurementInfo.mPseudorangeRateUncertaintyMetersPerSecond(measurement
                    .getPseudorangeRateUncertaintyMetersPerSecond());

            gnssMeasurementInfo.mReceivedSvTimeNanos(measurement.getReceivedSvTimeNanos());
            gnssMeasurementInfo.mReceivedSvTimeUncertaintyNanos(measurement.getReceivedSvTimeUncertaintyNanos());
            gnssMeasurementInfo.mState(measurement.getState());
            gnssMeasurementInfo.mSvid(measurement.getSvid());
            gnssMeasurementInfo.mTimeOffsetNanos(measurement.getTimeOffsetNanos());
            gnssMeasurements.add(gnssMeasurementInfo.build());

        }
        info.mGnssMeasurementList(gnssMeasurements);
        return info.build().toByteArray();
    }

    /**
     * Builds one sample and appends it on the trace thread; VdrTraceStore receives samples in
     * batches of sensorBatchSize. When the controller refuses more time, the trace stops before
     * the sample is queued.
     */
    public void onSensorChanged
            (final float xaxis, final float yaxis, final float zaxis, final int type, final long timestamp) {
        if (!tracing || traceHandler == null) {
            return;
        }
        // re-check the allowed trace time at most every 10 seconds of sensor time
        if (timestamp - lastSensorCheckTime > 10000L) {
            if (!controller.isTraceTimeAllowed(true)) {
                stopTrace();
                return;
            } else {
                // Only a passed check moves the window. With lastSensorCheckTime 0, a sample at
                // 5000 skips the check, and one at 10001 runs it and sets the value to 10001, so
                // the next check waits for a timestamp above 20001.
                lastSensorCheckTime = timestamp;
            }
        }

        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {

                @Override
                public void run() {
                    synchronized (sensorDataList) {
                    // An empty list means this sample starts a batch, so its arrival time becomes
                    // the batch timestamp.
                    if (sensorDataList.isEmpty()) {
                        sensorBatchTimeStamp = System.currentTimeMillis();
                    }

                    // Writing the batch before adding keeps each written batch at exactly
                    // sensorBatchSize: the 501st sample writes samples 1 to 500 and then starts
                    // the new list. Samples still in the list when stopTrace clears it are never
                    // written.
                    if (sensorDataList.size() == sensorBatchSize) {
                        SensorDataInfo.Builder dataInfo = new SensorDataInfo.Builder();
                        dataInfo.mTimeStamp(sensorBatchTimeStamp);
                        dataInfo.mSensorDataList(sensorDataList);
                        VdrTraceStore.getInstance(context).addSensorData(dataInfo.build().toByteArray());

                        sensorDataList.clear();
                        // The sample added just below is the first of the new batch, so the
                        // timestamp is reset here.
                        sensorBatchTimeStamp = System.currentTimeMillis();
                    }
                    SensorDataInfo.SensorData.Builder dataBuilder = new SensorDataInfo.SensorData.Builder();
                    dataBuilder.mSensorType(type);
                    dataBuilder.mXaxis(xaxis);
                    dataBuilder.mYaxis(yaxis);
                    dataBuilder.mZaxis(zaxis);
                    dataBuilder.mTimeDt(timestamp);
                    sensorDataList.add(dataBuilder.build());
                    }
                }
            });
        }
    }

    /**
     * Posted rather than cleared directly, so it runs after NMEA updates already queued on the
     * trace thread. Nothing happens when no trace thread exists.
     */
    public void clearNmeaInfo() {
        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    ggaInfo = null;
                    gsaInfo = null;
                    rmcInfo = null;
                    vtgInfo = null;
                }
            });
        }

    }

    /**
     * Samples of the current batch. They are filled only on the trace thread and cleared by
     * stopTrace.
     */
    private ArrayList<SensorDataInfo.SensorData> sensorDataList = new ArrayList<>();

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getEarliestInsertTime sees the value.
     */
    void setEarliestInsertTime(long time) {
        SharedPreferences pref = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("earliest_insert_time", time);
        editor.apply();
    }

    void setLastUploadFailTime(long time) {
        SharedPreferences pref = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("last_upload_fail_ts", time);
        editor.apply();
    }

    /**
     * Stored as one string, so sucs 3 and fail 1 become "3-1", which getSucsFailTimesPref returns
     * unchanged.
     */
    void setSucsFailTimes(long sucs, long fail) {
        SharedPreferences pref = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("total_sucs_fail_times", String.valueOf(sucs) + "-" + String.valueOf(fail));
        editor.apply();
    }

    /**
     * Only strictly increasing times reach the controller. After 120, a call with 90 or 120 is
     * ignored and 150 is forwarded; values at or below the initial 0 are never forwarded.
     */
    public void updateTraceTime(long traceTime) {
        if (traceTime > lastTraceTime) {
            controller.updateTraceTime(traceTime);
            lastTraceTime = traceTime;
        }
    }

    /**
     * Returns true only when the trace thread was created and tracing began. onTraceStart runs
     * before the time check, so it is called even for a refused start. The GNSS cache is flushed
     * onto the new handler before tracing is set, and the upload schedule starts only after the
     * try block succeeds.
     */
    public boolean startTrace() {
        synchronized (this) {
            if (tracing || context == null) {
                return false;
            }

            controller.onTraceStart();

            if (!controller.isTraceTimeAllowed(false)) {
                TraceLogger.getInstance().logInfo("trace time > max time");
                return false;
            }

            TraceLogger.getInstance().logInfo("start trace");
            try {
                collectThread = new HandlerThread("collect_vdr_sensor");
                collectThread.start();
                // Crashes on the collection thread are reported as a tracking event with the
                // message, stack trace, device model when available and wall-clock time. This
                // per-thread handler takes precedence over the default one.
                collectThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("collect_vdr_sensor", e.getMessage());
                        params.put("crash_stack", Log.getStackTraceString(e));

                        String model = SafeCollectorInfo.getDeviceModel();
                        if (model != null) {
                            params.put("device_model", model);
                        }

                        params.put("sys_time_stamp_ms", System.currentTimeMillis());
                        OmegaSDKAdapter.trackEvent("pub_loc_crash_monitor_bt", params);
                    }
                });
                // The looper exists by now, because getLooper waits until the started thread has
                // prepared it.
                traceHandler = new Handler(collectThread.getLooper());
                VdrTraceStore.getInstance(context.getApplicationContext()).setHandler(traceHandler);
                UploadScheduler.getInstance(context.getApplicationContext()).setHandler(traceHandler);
                if (VdrConfig.gnssCacheEnabled) {
                    flushGnssMeasurementsCache();
                }
                // Set last, so callbacks that test tracing first never see it true before
                // traceHandler is assigned.
                tracing = true;
            } catch (final Exception e) {
                TraceLogger.getInstance().logInfo("start trace fail:" + Log.getStackTraceString(new Throwable(e)));
                return false;
            }
            UploadScheduler.getInstance(context).startSchedule(86400000L);
            return true;
        }
    }

    /**
     * Does nothing when no trace is running. quit() ends the looper without running queued
     * messages, so posted samples, GNSS payloads and nav data not yet processed are dropped, and
     * the open sensor batch is cleared rather than written. The log entry carries the caller's
     * stack to show what stopped the trace.
     */
    public void stopTrace() {
        synchronized (this) {

            if (!tracing) {
                return;
            }

            controller.onTraceStop();

            try {
                collectThread.quit();
                collectThread = null;
                // Cleared before tracing is reset; callbacks check the handler again before
                // posting.
                traceHandler = null;
                tracing = false;
                synchronized (sensorDataList) {
                    sensorDataList.clear();
                }
                UploadScheduler.getInstance(context).stopSchedule();
                TraceLogger.getInstance().logInfo("stop trace success by:" + Log.getStackTraceString(new Throwable()));
            } catch (final Exception e) {
                TraceLogger.getInstance().logInfo("stop trace fail:" + Log.getStackTraceString(new Throwable(e)));
            }
        }
    }

    /**
     * Recounts the satellites used in fix, with almanac and with ephemeris on the trace thread,
     * and rebuilds the per-satellite string. There is no trace-time check here. An exception is
     * swallowed, leaving whatever counts were reached.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onGnssStatusChanged(@NonNull final GnssStatus status) {
        if (!tracing) {
            return;
        }
        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int satelliteCount = status.getSatelliteCount();

                        gpsData.mSatelliteNumber = 0;
                        gpsData.mHasAlmanacNumber = 0;
                        gpsData.mHasEphemerisNumber = 0;
                        gpsData.mUseInFixNumber = 0;
                        gpsData.mSatelliteInfos = "";
                        StringBuilder stringBuilder = new StringBuilder();

                        for (int index = 0; index < satelliteCount; index++) {

                            if (status.usedInFix(index)) {
                                gpsData.mUseInFixNumber++;
                            }
                            if (status.hasAlmanacData(index)) {
                                gpsData.mHasAlmanacNumber++;
                            }
                            if (status.hasEphemerisData(index)) {
                                gpsData.mHasEphemerisNumber++;
                            }
                            gpsData.mSatelliteNumber++;
                            // Every satellite is listed here, unlike the legacy GpsStatus path,
                            // which can leave out satellites not used in fix.
                            stringBuilder.append(buildGnssStatusInfo(status, index));

                        }
                        gpsData.mSatelliteInfos = stringBuilder.toString();

                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Formats one satellite as "[used almanac ephemeris azimuth elevation svid cn0 carrier
     * constellation]", with the flags as 1 or 0. For example, a satellite used in fix with
     * ephemeris but no almanac starts "[1 0 1 ". Entries are joined with no separator.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private StringBuilder buildGnssStatusInfo(GnssStatus status, int index) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        if (status.usedInFix(index)) {
            stringBuilder.append("1 ");
        } else {
            stringBuilder.append("0 ");
        }

        if (status.hasAlmanacData(index)) {
            stringBuilder.append("1 ");
        } else {
            stringBuilder.append("0 ");
        }
        if (status.hasEphemerisData(index)) {
            stringBuilder.append("1 ");
        } else {
            stringBuilder.append("0 ");
        }

        stringBuilder.append(status.getAzimuthDegrees(index));
        stringBuilder.append(" ");
        stringBuilder.append(status.getElevationDegrees(index));
        stringBuilder.append(" ");
        stringBuilder.append(status.getSvid(index));
        stringBuilder.append(" ");
        stringBuilder.append(status.getCn0DbHz(index));
        stringBuilder.append(" ");
        // getCarrierFrequencyHz exists only from API 26, so older systems write -1 in that slot to
        // keep the field count fixed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stringBuilder.append(status.getCarrierFrequencyHz(index));
            stringBuilder.append(" ");
        } else {
            stringBuilder.append("-1");
            stringBuilder.append(" ");
        }
        stringBuilder.append(status.getConstellationType(index));
        stringBuilder.append("]");
        return stringBuilder;
    }

    /**
     * Legacy GpsStatus form of onGnssStatusChanged. It fills the same counters from the satellite
     * iterator and swallows exceptions on the trace thread.
     */
    public void onGpsStatusChanged(@NonNull final GpsStatus status) {
        if (!tracing) {
            return;
        }
        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Iterator<GpsSatellite> sas = status.getSatellites().iterator();

                        gpsData.mSatelliteNumber = 0;
                        gpsData.mHasAlmanacNumber = 0;
                        gpsData.mHasEphemerisNumber = 0;
                        gpsData.mUseInFixNumber = 0;
                        gpsData.mSatelliteInfos = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        while (sas.hasNext()) {
                            GpsSatellite sa = sas.next();
                            if (sa.usedInFix()) {
                                gpsData.mUseInFixNumber++;
                            }
                            if (sa.hasAlmanac()) {
                                gpsData.mHasAlmanacNumber++;
                            }
                            if (sa.hasEphemeris()) {
                                gpsData.mHasEphemerisNumber++;
                            }
                            gpsData.mSatelliteNumber++;
                            // satellites not used in fix are only listed within 90 seconds of lastGpsStatusTime
                            stringBuilder.append(buildGpsSatelliteInfo(sa , SystemClock.elapsedRealtime() - lastGpsStatusTime < 90 * 1000));
                        }
                        gpsData.mSatelliteInfos = stringBuilder.toString();
                        lastGpsStatusTime = SystemClock.elapsedRealtime();

                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Formats "[used almanac ephemeris azimuth elevation prn snr]", two fields fewer than the
     * GnssStatus form. It returns an empty builder for a null satellite, or for one not used in
     * fix when isFilterOldNumbers is false. Such a satellite adds nothing to mSatelliteInfos but
     * is still counted by the caller.
     */
    private StringBuilder buildGpsSatelliteInfo(GpsSatellite sa, boolean isFilterOldNumbers) {
        StringBuilder stringBuilder = new StringBuilder();
        if ( sa == null || (!sa.usedInFix() && !isFilterOldNumbers) ) {
            return stringBuilder;
        }
        stringBuilder.append("[");
        if (sa.usedInFix()) {
            stringBuilder.append("1 ");
        } else {
            stringBuilder.append("0 ");
        }

        if (sa.hasAlmanac()) {
            stringBuilder.append("1 ");
        } else {
            stringBuilder.append("0 ");
        }
        if (sa.hasEphemeris()) {
            stringBuilder.append("1 ");
        } else {
            stringBuilder.append("0 ");
        }

        stringBuilder.append(sa.getAzimuth());
        stringBuilder.append(" ");
        stringBuilder.append(sa.getElevation());
        stringBuilder.append(" ");
        stringBuilder.append(sa.getPrn());
        stringBuilder.append(" ");
        stringBuilder.append(sa.getSnr());
        stringBuilder.append("]");
        return stringBuilder;
    }

    /**
     * Latest non-empty route-guidance data and route ids received while not tracing.
     * currentRouteId is kept only together with non-empty routeIds.
     */
    private byte[] navRgData = null;
    private long[] navRouteIds = null;
    private long navCurrentRouteId = -1;

    /**
     * Synchronized on the instance, the same lock as startTrace and stopTrace, so its tracing
     * check and stopTrace call do not interleave with a start or stop. Null inputs are rejected
     * only while tracing. Before that, non-empty inputs are stored in the fields above and the
     * call still logs a failure.
     */
    public synchronized void updateNavData(final byte[] rgData, final long[] routeIds, final long currentRouteId) {
        if (!tracing) {
            if (rgData != null && rgData.length > 0) {
                this.navRgData = rgData;
            }
            if (routeIds != null && routeIds.length > 0) {
                this.navRouteIds = routeIds;
                this.navCurrentRouteId = currentRouteId;
            }
            TraceLogger.getInstance().logWarn("updateNavData fail mIsTracing:" + tracing);
            return;
        }

        if ( rgData == null || routeIds == null ) {
            TraceLogger.getInstance().logWarn("updateNavData fail rgData == null || routeIds == null");
            return;
        }

        if (!controller.isTraceTimeAllowed(true)) {
            stopTrace();
            return;
        }

        // A limit of 0 or less turns the check off. With a limit of 1000, data of 1000 bytes is
        // rejected and 999 bytes passes.
        if( NavDataConfig.getMaxRgDataLength() > 0 && rgData.length >= NavDataConfig.getMaxRgDataLength() ) {
            TraceLogger.getInstance().logInfo("updateNavData fail rgData.length>" + NavDataConfig.getMaxRgDataLength());
            return;
        }

        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        NavDataInfo.Builder navDataInfoBuilder = new NavDataInfo.Builder();
                        navDataInfoBuilder.mTimeStamp(System.currentTimeMillis());

                        // The list is always set, so an empty routeIds array gives an empty list
                        // in the message.
                        navDataInfoBuilder.routeIds(new ArrayList<>());
                        if ( routeIds != null ) {
                            for ( long routeId : routeIds ) {
                                navDataInfoBuilder.routeIds.add(routeId);
                            }
                        }
                        navDataInfoBuilder.currentRouteId(currentRouteId);

                        navDataInfoBuilder.rgDataStr(ByteString.of(rgData != null ? rgData : new byte[]{}));
                        // The length is stored apart from the bytes, so a 250-byte array records
                        // 250.
                        navDataInfoBuilder.rgDataLength(rgData != null ? (long) rgData.length : 0);

                        // If building or storing fails, the error is logged and this nav data is
                        // dropped.
                        VdrTraceStore.getInstance(context).addNavData(navDataInfoBuilder.build().toByteArray());
                        TraceLogger.getInstance().logInfo("rgData:" + (rgData != null ? rgData.length : 0 )
                                + " routeIds:" + (routeIds != null ? routeIds.length : 0 ) + " currentRouteId:" + currentRouteId);
                    } catch (final Exception e) {
                        TraceLogger.getInstance().logInfo(Log.getStackTraceString(e));
                        return;
                    }
                }
            });
        } else {
            TraceLogger.getInstance().logWarn("updateNavData fail mTraceHandler=null");
        }
    }

    /**
     * Keeps only the most recent GGA, GSA, RMC and VTG sentences; other sentence types are split
     * and discarded. Only sentences starting with "$G" are considered, and the trace-time check
     * runs after that filter, so rejected sentences never stop a trace.
     */
    public void onNmeaMessage(final String message, final long timestamp) {
        if (!tracing || traceHandler == null) {
            return;
        }
        if ( message == null ) {
            return;
        }
        if ( !message.startsWith("$G") ) {
            return;
        }

        if (!controller.isTraceTimeAllowed(true)) {
            stopTrace();
            return;
        }

        if ( traceHandler != null ) {
            traceHandler.post(new Runnable() {
                @Override
                public void run() {
                    String[] nmeas = message.split(",");
                    // Skips the talker prefix: for "$GPGGA,..." the first field is "$GPGGA" and
                    // characters 3 to 5 give "GGA", while "$GNRMC" gives "RMC".
                    String messageId = nmeas[0].substring(3, 6);
                    if ("GGA".equals(messageId)) {
                        ggaInfo = new NmeaInfo.Builder().mMessage(message).mTimeStamp(timestamp).build();

                    } else if ("GSA".equals(messageId)) {
                        gsaInfo = new NmeaInfo.Builder().mMessage(message).mTimeStamp(timestamp).build();

                    } else if ("RMC".equals(messageId)) {
                        rmcInfo = new NmeaInfo.Builder().mMessage(message).mTimeStamp(timestamp).build();

                    } else if ("VTG".equals(messageId)) {
                        vtgInfo = new NmeaInfo.Builder().mMessage(message).mTimeStamp(timestamp).build();
                    }
                }
            });
        }
    }

    /**
     * Posts one store write for each cached payload longer than one byte, and only when a trace
     * handler exists; without a handler nothing is written and the cache is kept. Each posted task
     * clears the whole cache after its write, but each task already holds its own payload from the
     * loop, so every queued task still writes it. An exception thrown here reaches the catch in
     * startTrace and fails the start.
     */
    public void flushGnssMeasurementsCache() throws Exception {
        if (gnssMeasurementsCache.isEmpty()) {
            return;
        }
        if (context == null) {
            return;
        }
        TraceLogger.getInstance().logInfo("addGnssMeasurementsBytesCacheToDb size:" + gnssMeasurementsCache.size());
        for (final byte[] b : gnssMeasurementsCache.getValues()) {
            if ( b.length > 1 && traceHandler != null ) {
                traceHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        VdrTraceStore.getInstance(context).addGnssMeasurements(b);
                        gnssMeasurementsCache.clear();
                    }
                });
            }
        }
    }


    /**
     * Sets bits and never clears them. addScene(2) on state 1 gives 3 and logs once; a repeat call
     * finds the bit set and does nothing.
     */
    public void addScene(int sceneFlag) {
        if (!hasScene(sceneFlag)) {
            sceneState = sceneState | sceneFlag;
            TraceLogger.getInstance().logInfo("[VDRTraceManager] addScenes " + sceneFlag + "currentSceneState " + sceneState);
        }
    }


    public void flushTraceData() {
        controller.flushTraceData();
    }

    public long getSensorInterval() {
        return sensorInterval;
    }

    long getEarliestInsertTime() {
        SharedPreferences pref = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE);
        return pref.getLong("earliest_insert_time", 0L);
    }

    /**
     * Puts the device id in front of the build fingerprint unless the fingerprint already contains
     * it. Id "X" with fingerprint "abc" gives "Xabc", while fingerprint "aXbc" is returned
     * unchanged.
     */
    public String getFingerprint() {
        String fp = Build.FINGERPRINT;
        String deviceId = SafeCollectorInfo.getDeviceId(context);
        if (!fp.contains(deviceId)) {
            fp = deviceId + fp;
        }
        return fp;
    }

    long getLastUploadFailTime() {
        SharedPreferences pref = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE);
        return pref.getLong("last_upload_fail_ts", 0L);
    }

    /**
     * Read from preferences on the first call, then served from the field.
     */
    public String getOrderId() {
        if (orderId != null) {
            return orderId;
        }
        orderId = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE).getString("order_id", DEFAULT_PREF_ID);
        return orderId;
    }

    /**
     * Only values above -1 are cached, so while the stored value is missing or -1, every call
     * reads preferences again. Without a context, -1 is returned.
     */
    public int getOrderStatus() {
        if (context == null) {
            return -1;
        }
        if (orderStatus > -1) {
            return orderStatus;
        }
        orderStatus = SharedPreferencesHookUtils.openPreferences(context, "vdr_trace_sdk_pref", Context.MODE_PRIVATE).getInt("orderStatus", -1);
        return orderStatus;
    }
}
