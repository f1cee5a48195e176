/*
 * Packs a location's sensor, GNSS and Wi-Fi extras into an ExtendInfo protobuf message and returns
 * it as Base64 text, using - and _ in place of + and / and no line breaks. encodeOrderExtInfo
 * serves the order and travel path and encodeVdrExtInfo the dead-reckoning path. Both set a field
 * only when its source object is present or its number is not a -1 sentinel. The GNSS solution
 * fields also depend on getGnssExperiment().openGnss, so the first call of either method loads
 * that experiment. Logging goes through an optional static listener.
 */
package com.didi.flp.utils;

import android.location.Location;
import android.util.Base64;

import com.didi.flp.protobuff.ExtendInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import r3.UgcLogListener;

public class LocationExtInfo {

    /**
     * Set from outside; while it is null, logDebug and logInfo drop their messages.
     */
    public static UgcLogListener logger;

    public static void logDebug(String msg) {
        if (logger != null) {
            logger.debug(msg);
        }
    }

    public static void logInfo(String msg) {
        if (logger != null) {
            logger.info(msg);
        }
    }

    /**
     * Each of vdr, calinfo and gpsInfo is read from the location on its own, so any subset may be
     * written. Empty or null order and travel ids are left out, and a fix or status of -1 or below
     * is not set, so those fields stay absent rather than zero.
     */
    public static String encodeOrderExtInfo(DLocation rawLoc, String order, String travelId, int fix, int status, DidiWifiLocation wloc) {
        ExtendInfo.Builder info = new ExtendInfo.Builder();
        DLocationExtraVDRInfo vdr = rawLoc.getDLocationExtra(DLocationExtraVDRInfo.class);
        DLocationExtraGNSSCalInfo calinfo = rawLoc.getDLocationExtra(DLocationExtraGNSSCalInfo.class);
        DLocationExtraOriginGPSInfo gpsInfo = rawLoc.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
        if (vdr != null) {
            info.vdr_bearing(vdr.getVdrBearing())
                    .vdr_bearing_confidence(vdr.getVdrBearingConfidence())
                    .vdr_bearing_src(vdr.getVdrBearingSrc())
                    .is_static(vdr.getStaticStatus() == 1)
                    .vdr_angle_change(vdr.getVdrAngleDiff())
                    .vdr_angle_change3(vdr.getVdrAngleDiffThree())
                    .fusion_status(vdr.getFusionStatus())
                    .eskf_slope_status(vdr.getSlopeStatus());
        }
        if (gpsInfo != null) {
            // A GNSS timestamp of -1 or lower marks no raw fix; 0 still passes and writes the
            // position.
            if (gpsInfo.getGnssTsMs() > -1) {
                info.gnss_ts_ms(gpsInfo.getGnssTsMs())
                        .gnss_lon(gpsInfo.getGnssLon())
                        .gnss_lat(gpsInfo.getGnssLat())
                        .gnss_acc(gpsInfo.getGnssAcc());
            }
        }
        // Needs both the calculation extra and the experiment's openGnss flag; with the experiment
        // toggle off, openGnss defaults to false and these fields are never written.
        if (calinfo != null && ApolloProxy.getInstance().getGnssExperiment().openGnss) {
            info
                    .gnss_measurement_status(calinfo.getGnssMeasurementStatus())
                    .gnss_sol_status(calinfo.getGnssSolStatus())
                    .gnss_error_code(calinfo.getGnssErrorCode())
                    .gnss_sol_timestamp_ms(calinfo.getGnssSolTimestampMs())
                    .gnss_sol_lon(calinfo.getGnssSolLon())
                    .gnss_sol_lat(calinfo.getGnssSolLat())
                    .gnss_sol_acc(calinfo.getGnssSolAcc())
                    .gnss_sat_cnt(calinfo.getGnssSatCnt())
                    .gnss_obs_cnt(calinfo.getGnssObsCnt())
                    .gnss_obs_cn0_mean(calinfo.getGnssObsCn0Mean())
                    .rtd_rtcm_status(calinfo.getGnssRtdRtcmStatus());
        }
        if (order != null && !order.isEmpty()) {
            info.order_id(order);
        }
        if (travelId != null && !travelId.isEmpty()) {
            info.travel_id(travelId);
        }
        if (fix > -1) {
            info.fix_satellite_number(fix);
        }
        if (status > -1) {
            info.loc_permission_status(status);
        }
        if (wloc != null) {
            // The Wi-Fi values are assigned straight to the builder's fields, and all nine are
            // written together whenever a Wi-Fi fix is given.
            info.wifi_accuracy = wloc.getAccuracy();
            info.wifi_bearing = wloc.getBearing();
            info.wifi_speed = wloc.getSpeed();
            info.wifi_longitude = wloc.getLon();
            info.wifi_latitude = wloc.getLat();
            info.wifi_ts = wloc.getTime();
            info.wifi_src = wloc.getSrc();
            info.wifi_re_type = wloc.getRetType();
            info.wifi_confidence = wloc.getConfidence();
        }
        return Base64.encodeToString(info.build().toByteArray(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * rawLoc and its source must be non-null, since source.equals is called directly. Unlike
     * encodeOrderExtInfo, the raw GNSS and calculation fields are written only when a VDR extra
     * exists. Here fix is always written, even when -1, and sysLoc is not read.
     */
    public static String encodeVdrExtInfo(DLocation rawLoc, int navSlope, int tunnelFlag, int fix, Location sysLoc,
                                          DidiWifiLocation wloc, int permissionStatus) {
        ExtendInfo.Builder info = new ExtendInfo.Builder();
        String source = rawLoc.getSource();
        // "flp-vdr" maps to 0 and "flp-inertial" to 2; any other source leaves vdr_or_bad unset.
        if (source.equals("flp-vdr")) {
            info.vdr_or_bad(0);
        } else if (source.equals("flp-inertial")) {
            info.vdr_or_bad(2);
        }
        DLocationExtraVDRInfo vdr = rawLoc.getDLocationExtra(DLocationExtraVDRInfo.class);
        DLocationExtraOriginGPSInfo gpsInfo = rawLoc.getDLocationExtra(DLocationExtraOriginGPSInfo.class);
        DLocationExtraGNSSCalInfo calinfo = rawLoc.getDLocationExtra(DLocationExtraGNSSCalInfo.class);
        if (vdr != null) {
            info.vdr_bearing_src(vdr.getVdrBearingSrc())
                    .vdr_bearing(vdr.getVdrBearing())
                    .vdr_bearing_confidence(vdr.getVdrBearingConfidence())
                    .is_static(vdr.getStaticStatus() == 1)
                    .vdr_angle_change(vdr.getVdrAngleDiff())
                    .vdr_angle_change3(vdr.getVdrAngleDiffThree())
                    .fusion_status(vdr.getFusionStatus());
            if (gpsInfo != null) {
                if (gpsInfo.getGnssTsMs() > -1) {
                    info.gnss_ts_ms(gpsInfo.getGnssTsMs())
                            .gnss_lon(gpsInfo.getGnssLon())
                            .gnss_lat(gpsInfo.getGnssLat())
                            .gnss_acc(gpsInfo.getGnssAcc());
                }
            }
            if (calinfo != null && ApolloProxy.getInstance().getGnssExperiment().openGnss) {
                info
                        .gnss_measurement_status(calinfo.getGnssMeasurementStatus())
                        .gnss_sol_status(calinfo.getGnssSolStatus())
                        .gnss_error_code(calinfo.getGnssErrorCode())
                        .gnss_sol_timestamp_ms(calinfo.getGnssSolTimestampMs())
                        .gnss_sol_lon(calinfo.getGnssSolLon())
                        .gnss_sol_lat(calinfo.getGnssSolLat())
                        .gnss_sol_acc(calinfo.getGnssSolAcc())
                        .gnss_sat_cnt(calinfo.getGnssSatCnt())
                        .gnss_obs_cnt(calinfo.getGnssObsCnt())
                        .gnss_obs_cn0_mean(calinfo.getGnssObsCn0Mean())
                        .rtd_rtcm_status(calinfo.getGnssRtdRtcmStatus());
            }
        }
        // Only the value 1 is reported; 0 or any other value leaves the field absent.
        if (navSlope == 1) {
            info.nav_slope_status(navSlope);
        }
        info.fix_satellite_number(fix);
        if (permissionStatus > -1) {
            info.loc_permission_status(permissionStatus);
        }
        // The all-scene confidence is reported only for the "flp-vdr" source, not for
        // "flp-inertial".
        if (source.equals("flp-vdr") && vdr != null)
            info.confidence_4use(vdr.getVdrAllSceneConfidence4Use());
        if (vdr != null) {
            info.vdr_source_4_statistics(vdr.getVdrSource4Statistics());//上报 推算来源
            info.eskf_slope_status(vdr.getSlopeStatus()); //上报 坡度状态
        }
        // Written on every call, whatever its value.
        info.tunnel_flag(tunnelFlag); //上报 隧道标记
        if (wloc != null) {
            info.wifi_accuracy = wloc.getAccuracy();
            info.wifi_bearing = wloc.getBearing();
            info.wifi_speed = wloc.getSpeed();
            info.wifi_longitude = wloc.getLon();
            info.wifi_latitude = wloc.getLat();
            info.wifi_ts = wloc.getTime();
            info.wifi_src = wloc.getSrc();
            info.wifi_re_type = wloc.getRetType();
            info.wifi_confidence = wloc.getConfidence();
        }
        return Base64.encodeToString(info.build().toByteArray(), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
