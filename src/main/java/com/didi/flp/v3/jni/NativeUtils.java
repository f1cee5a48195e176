/*
 * Static entry points, kept under their names by @Keep, that route event tracking, log lines,
 * feature-toggle lookups and fused locations into the app's Java libraries. Events go to
 * EventTracker. Logs go to LogHelper, and tagged lines are copied to LocationExtInfo. A toggle
 * lookup returns an ApolloToggleNative snapshot holding the allow flag and the parameters as
 * strings. A fused location is delivered only after setFuseLocNativeListener has stored a
 * listener; notifyFuseLocFromNative then stamps it, logs it and hands it on.
 */
package com.didi.flp.v3.jni;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.flp.utils.LocationExtInfo;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.apollo.sdk.BasePresenter;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.omega.sdk.EventTracker;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import tracking.Event2;

@Keep
public class NativeUtils {

    /**
     * The one shared listener. setFuseLocNativeListener replaces it, and null turns delivery off.
     */
    @Keep
    private static FuseLocListener4Native mFuseLocListener4Native;

    @Keep
    public static void omegaNative(String stat_key, Map<String, Object> map) {
        // A null or empty key is dropped without tracking anything.
        if (TextUtils.isEmpty(stat_key)) {
            return;
        }
        Event2 event = new Event2(stat_key);
        // Attributes are attached only when the map is non-null and non-empty.
        if (map != null && map.size() > 0) {
            event.putAttributes(map);
        }
        EventTracker.trackEvent(event);
    }

    @Keep
    public static void logNative(String stat_key) {
        // Passes the text to LogHelper.checkNotEmpty and does nothing else.
        LogHelper.INSTANCE.checkNotEmpty(stat_key);
    }

    @Keep
    public static void forceLogNative(String stat_key) {
        // Every message is logged first. stat_key must be non-null, because the contains checks
        // below would otherwise throw.
        LogHelper.INSTANCE.logInfo(stat_key);
        // Lines carrying any of these five tags are also sent to the debug log, so "[MMLOC] x" is
        // written to both.
        if (stat_key.contains("[GNSS_SPP_POS]")
                || stat_key.contains("[GNSS_SPP_VEL]")
                || stat_key.contains("[IMU_FILTERED]")
                || stat_key.contains("[MMLOC]")
                || stat_key.contains("[VDR_LOC]")){
            LocationExtInfo.logDebug(stat_key);
        }
    }

    @Keep
    public static ApolloToggleNative apolloNative(String feature) {
        // Builds a fresh snapshot on every call, with no caching between calls.
        return new ApolloToggleNative(feature);
    }

    @Keep
    public static void setFuseLocNativeListener(FuseLocListener4Native listener) {
        mFuseLocListener4Native = listener;
    }

    @Keep
    public static void notifyFuseLocFromNative(DLocation fuseLoc) {
        // With no listener set, the location is ignored and left unchanged.
        FuseLocListener4Native listener = mFuseLocListener4Native;
        if (listener != null) {
            // Both timestamps record when this call delivered the location and overwrite earlier
            // values.
            fuseLoc.setElapsedRealtimeMs(SystemClock.elapsedRealtime());
            fuseLoc.setLocalTime(System.currentTimeMillis());
            DLocationExtraVDRInfo vdrInfo = fuseLoc.getDLocationExtra(DLocationExtraVDRInfo.class);
            DLocationExtraOriginGPSInfo originGPSInfo = fuseLoc.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
            // The accuracy fields are copied only when both extras are present; otherwise they
            // keep their incoming values and the logged fusion status is "-1".
            if (vdrInfo != null && originGPSInfo != null) {
                fuseLoc.setSpeedAccuracyMetersPerSecond(vdrInfo.getSpeedConfidence());
                fuseLoc.setVerticalAccuracyMeters(vdrInfo.getVerticalAccuracy());
                fuseLoc.setBearingAccuracyDegrees(vdrInfo.getVdrBearingConfidence());
                int status = vdrInfo.getFusionStatus();
                LogHelper.INSTANCE.logInfo("notifyFuseLocFromNative fuseLoc:" + fuseLoc.getLongitude()
                        + "," + fuseLoc.getLatitude()
                        + "," + fuseLoc.getTime()
                        + "," + fuseLoc.getSource()
                        + "," + status
                        + "," + fuseLoc.getCoordinateType() + ";" + originGPSInfo.getGnssLon() + "," + originGPSInfo.getGnssLat() + "," + originGPSInfo.getGnssTsMs());

            } else {
                LogHelper.INSTANCE.logInfo("notifyFuseLocFromNative fuseLoc:" + fuseLoc.getLongitude()
                        + "," + fuseLoc.getLatitude()
                        + "," + fuseLoc.getTime()
                        + "," + fuseLoc.getSource()
                        + "," + "-1"
                        + "," + fuseLoc.getCoordinateType());
            }
            // The listener runs synchronously on the caller's thread, after the location has been
            // stamped and logged.
            listener.onFuseLocChanged(fuseLoc);
        }
    }

    @Keep
    public interface FuseLocListener4Native {
        @Keep
        void onFuseLocChanged(DLocation fuseLoc);
    }

    @Keep
    public static class ApolloToggleNative {
        /**
         * Set from toggle.isAllow() before any parameter lookup, so it is valid even when params
         * stays empty.
         */
        @Keep
        public boolean allow;

        /**
         * Holds the experiment parameters with every value converted by String.valueOf.
         */
        @Keep
        public Map<String, String> params = new HashMap<>();

        ApolloToggleNative(String feature) {
            new StringBuilder().append("feature:").append(feature);
            ApolloToggle2 toggle = ApolloClient.getToggle(feature);

            // The experiment object is read only to fill params; allow comes from the toggle
            // itself.
            ApolloParams experiment = toggle.getExperiment();
            allow = toggle.isAllow();
            // An experiment of type BasePresenter means there is nothing to read, so params stays
            // empty and no error is reported.
            if (experiment instanceof BasePresenter) {
                new StringBuilder().append("EmptyExperiment:").append(feature);
                return;
            }

            StringBuilder failLog = new StringBuilder();
            boolean errorFlag = false;
            try{
                // getField finds only public fields, and the value is read by reflection.
                Field field = experiment.getClass().getField("mParamMap");
                field.setAccessible(true);
                Object paramMap = field.get(experiment);
                if (paramMap instanceof  Map) {
                    Map<String, String> map = (Map<String, String>) paramMap;
                    if (map != null) {
                        for (Map.Entry<String, String> item : map.entrySet()) {
                            // A null value is stored as the string "null".
                            params.put(item.getKey(), String.valueOf(item.getValue()));
                        }
                    }
                } else {
                    errorFlag = true;
                    failLog.append("Experiment.mParamMap not instanceof Map; ");
                }
            } catch (Exception e) {
                errorFlag = true;
                failLog.append(e.getMessage()+";");
            }
            // The getAllParam call is tried only if reading the field failed. Entries it returns
            // overwrite any same-key entries copied before the failure.
            if (errorFlag) {
                // fallback
                try{
                    Method method = experiment.getClass().getMethod("getAllParam");
                    method.setAccessible(true);
                    Object paramMap = method.invoke(experiment);
                    // Cleared once the call returns, so only a non-Map result or an exception sets
                    // the flag again.
                    errorFlag = false;
                    if (paramMap instanceof  Map) {
                        Map<String, String> map = (Map<String, String>) paramMap;
                        if (map != null) {
                            for (Map.Entry<String, String> item : map.entrySet()) {
                                params.put(item.getKey(), String.valueOf(item.getValue()));
                            }
                        }
                    } else {
                        errorFlag = true;
                        failLog.append("Experiment.getAllParam() return object not instanceof Map; ");
                    }
                } catch (Exception e) {
                    errorFlag = true;
                    failLog.append(e.getMessage()+";");
                }
            }

            // Reached only when both lookups failed. The reason joins the messages from both
            // attempts, each ending in a semicolon.
            if (errorFlag) {
                Map<String, Object> omegaParamMap = new HashMap<>();
                omegaParamMap.put("reason", failLog.toString());
                OmegaSDKAdapter.trackEvent("tech_locsdk_get_apollo_exception", omegaParamMap);
                LocationExtInfo.logInfo("[ERROR] : get apollo exception : " + failLog.toString());
            }

        }

    }
}
