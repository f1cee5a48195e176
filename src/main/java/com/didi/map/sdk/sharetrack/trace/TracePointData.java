/*
 * Carries one trace sample of a driver's position: raw, matched, animated, GPS and Google FLP
 * coordinates, plus times, ETA and distance values. Gson writes each field under the snake_case
 * key in its SerializedName annotation, so renaming a Java field keeps the output key, while
 * editing an annotation changes it. Numeric fields start at -1, which keeps an unset value apart
 * from a real zero.
 */
package com.didi.map.sdk.sharetrack.trace;

import com.google.gson.annotations.SerializedName;

public class TracePointData {

    @SerializedName("timestamp_driv")
    public long sysTime = -1;
    @SerializedName("gpstime")
    public long gpsTime = -1;
    @SerializedName("lat_ori_driv")
    public double originLat = -1;
    @SerializedName("lng_ori_driv")
    public double originLng = -1;
    @SerializedName("lat_driv")
    public double matchedLat = -1;
    @SerializedName("lng_driv")
    public double matchedLng = -1;
    @SerializedName("eda_driv")
    public int curEDA = -1; // 对应lat_driv, lng_driv的ETA
    @SerializedName("lat_anim_driv")
    public double carAnimLat = -1; // 车平移动画之后的实际点位
    @SerializedName("lng_anim_driv")
    public double carAnimLng = -1;
    @SerializedName("eda_anim_driv")
    public int carAnimEDA = -1; // 对应lat_anim_driv, lng_anim_driv的ETA
    @SerializedName("timestamp_ntp")
    public long ntpTimestamp = -1;
    @SerializedName("distance_anim")
    public int distanceBetweenLastNode = -1;

    @SerializedName("origin_gps_lat")
    public double gpsLat = -1;
    @SerializedName("origin_gps_lng")
    public double gpsLng = -1;
    @SerializedName("origin_g_flp_lat")
    public double googleFlpLat = -1;
    @SerializedName("origin_g_flp_lng")
    public double googleFlpLng = -1;
    @SerializedName("gps_source")
    public String gpsSource = "";

}
