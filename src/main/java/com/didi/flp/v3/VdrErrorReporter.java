/*
 * Sends the VDR error counters to Omega about once every fifteen minutes of location time, then
 * resets them.
 */
package com.didi.flp.v3;

import com.didi.flp.utils.LocationExtInfo;
import com.didi.vdr.NavDataConfig;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

import r3.TrackingEvents;
import t3.VdrStatistics;

public class VdrErrorReporter {

	public static String errorCode = "";

	/**
	 * Runs only when the location time is at least 900,000 ms past the last report: with
	 * lastReportTime 1,000,000, a time of 1,899,999 does nothing and 1,900,000 reports. Valid
	 * statistics are reset and the time advanced even when NavDataConfig is off and nothing is
	 * sent. Invalid statistics only log, so the check repeats on the next location.
	 */
	public static void trackVdrStatus(DLocation rawLoc, String orderId, int loginState) {
		if (rawLoc.getTime() - VdrStatistics.lastReportTime >= 900000L) {
			if (VdrStatistics.isStatisticsValid()) {
				Map<String, Object> map = new HashMap<>();
				boolean boolBackground = false;
				if (NavDataConfig.isEnabled()) {
					map.put("normal", VdrStatistics.errorCounts[0]);
					map.put("imu_time_big_jump", VdrStatistics.errorCounts[1]);
					map.put("imu_not_fixed", VdrStatistics.errorCounts[2]);
					map.put("filter_check_failed", VdrStatistics.errorCounts[3]);
					map.put("device_model", DeviceInfoCollector.getDeviceModel());
					map.put("order_id", orderId);
					map.put("driver_state", loginState);
					boolBackground = DeviceInfoCollector.isBackground();
					map.put("is_back_ground", boolBackground);
					OmegaSDKAdapter.trackEvent(TrackingEvents.vdrErrorEvent, map);
				}
				VdrStatistics.lastReportTime = rawLoc.getTime();
				VdrStatistics.resetStatistics();
			} else {
				LocationExtInfo.logInfo("vdrErrorCode omega is invalid:" + rawLoc.getTime());
			}
		}
	}
}
