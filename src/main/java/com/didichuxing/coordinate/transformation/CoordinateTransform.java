/*
 * Converts WGS-84 coordinates to GCJ-02, either with a closed-form offset formula or through a
 * native converter whose output is checked against that formula. transformWgToGcj is the entry
 * point: a bypass flag returns the input unchanged, a date cutoff or the disabled switch selects
 * the formula, and otherwise the native call runs with coordinates scaled to integers and the GPS
 * week time from JulianDate. A native exception, a zero result or a disagreement above 30 metres
 * falls back to wgsToGcj. currentTimeMillis is the clock used both here and by JulianDate.
 */
package com.didichuxing.coordinate.transformation;

import android.util.Log;

import com.didichuxing.bigdata.dp.locsdk.jni.JniUtils;

import java.util.Calendar;

/**
 * Description: 坐标转换
 */
public class CoordinateTransform {

    /**
     * Mode passed to the native converter; it starts at 0, and the first native conversion
     * switches it to 1 for the rest of the process.
     */
    private static int jniMode = 0;
    /**
    * JNI转换开关，当前关闭。
    */
    private static boolean transformEnabled = false;

    /**
     * 计算两点间距离  单位：米
     */
    public static double distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double x, y, out;
        // The radius grows linearly from 6356725 m at latitude 90 to 6378137 m at the equator,
        // using only the first point's latitude.
        double temp = 21412.0 * (90.0 - latitude1) / 90.0 + 6356725.0;
        double a = latitude1 * Math.PI / 180.0;
        double b = latitude2 * Math.PI / 180.0;
        double c = longitude1 * Math.PI / 180.0;
        double d = longitude2 * Math.PI / 180.0;

        // Flat-plane approximation in which the longitude gap is shrunk by the cosine of the first
        // latitude; for two points 0.001 degrees apart in latitude on the equator, y is 1.745e-5
        // rad times 6378137, about 111.3 m.
        x = (d - c) * (Math.cos(a) * temp);
        y = (b - a) * temp;
        out = Math.sqrt(x * x + y * y);
        return out;
    }

    /**
     * 返回当前系统时间戳
     */
    public static long currentTimeMillis() {
            return System.currentTimeMillis();
    }


    private static boolean isBeyondThreshold(double lon_wg1, double lat_wg1, double lon_wg2, double lat_wg2) {
        double thresholdDis = 30.0;
        double distance = CoordinateTransform.distance(lon_wg1, lat_wg1, lon_wg2, lat_wg2);
        // The comparison is strictly greater, so a gap of exactly 30 m still counts as agreement.
        return distance > thresholdDis;
    }

    /**
     * 当前时间是否晚于 2026 年 4 月 10 日。
     */
    private static boolean isPastCutoffDate() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis());

        // month 从 0 开始，避免把 4 月 10 日误判成 5 月 10 日。
        Calendar cutoff = Calendar.getInstance();
        cutoff.set(2026, Calendar.APRIL, 10, 0, 0, 0);
        // The cutoff is built in the default time zone, so the switch happens at local midnight.
        return now.after(cutoff);
    }

    /**
     * 实现GPS坐标转换GCJ02
     */
    public static double[] wgsToGcj(double longitude, double latitude) {
        double a = 6378245.0;              // 地球长半轴
        double ee = 0.00669342162296594323;                 // 偏心率的平方
        // Both offset polynomials take coordinates relative to a fixed reference point, and the
        // lines below turn their results into degrees.
        double deltaLatitude = transformLatitude(longitude - 105.0, latitude - 35.0);
        double deltaLongitude = transformLongitude(longitude - 105.0, latitude - 35.0);
        double radLatitude = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLatitude);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius of curvature, and below by the parallel radius
        // a/sqrtMagic times cos(latitude), converts each offset to degrees; the result keeps the
        // {longitude, latitude} order.
        deltaLatitude = (deltaLatitude * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        deltaLongitude = (deltaLongitude * 180.0) / (a / sqrtMagic * Math.cos(radLatitude) * Math.PI);
        double mglongitude = longitude + deltaLongitude;
        double mglatitude = latitude + deltaLatitude;
        return new double[]{mglongitude, mglatitude};
    }

    /**
     * 先调用JNI接口，
     * 如果JNI可用，则取JNI的返回，并比较与wgToGcj差值，超过阀值则用wgToGcj结果返回；
     * 如果JNI不可用，则用wgToGcj结果返回
     *
     * @return double[]{moveToPointx, moveToPointy}
     */
    public static double[] transformWgToGcj(double lon_wg, double lat_wg, double typeId) {

        if (com.didi.vdr.VdrConfig.bypassTransform) {
            return new double[]{lon_wg, lat_wg};
        }

        boolean isUseOldTransform = false;
        try {
            // An exception from the calendar check is handled like a positive result, so the
            // formula path is taken whenever the check cannot run.
            isUseOldTransform = isPastCutoffDate() || !transformEnabled;
            if (isUseOldTransform) {
                TransformLogger.getInstance().log("use old transform");
            }
        } catch (Exception e) {
            isUseOldTransform = true;
            TransformLogger.getInstance().log("isUseOldTransform has exception , so use old transform");
        }

        if (isUseOldTransform) {
            return wgsToGcj(lon_wg, lat_wg);
        }

        // The cast truncates toward zero; 180 times 3686400 is 663552000, so any valid longitude
        // fits in an int.
        int wgLongitude = (int) (lon_wg * 3686400);
        int wgLatitude = (int) (lat_wg * 3686400);
        int wgType = (int) typeId;
        int gpsWeek = (int) JulianDate.toGpsWeekTime()[0];
        int gpsWeekTime = (int) JulianDate.toGpsWeekTime()[1];
        try {
            int[] result = JniUtils.wgToChinaGjc(jniMode, wgLongitude, wgLatitude, wgType, gpsWeek, gpsWeekTime);
            // On the first native use, the mode-0 result is discarded and the call is repeated in
            // mode 1; jniMode is static, so later calls go straight to mode 1.
            if (jniMode == 0) {
                jniMode = 1;
                result = JniUtils.wgToChinaGjc(jniMode, wgLongitude, wgLatitude, wgType, gpsWeek, gpsWeekTime);
            }
            double lon = result[0] / 3686400.0;
            double lat = result[1] / 3686400.0;

            // A zero in either coordinate is treated as a failed native conversion.
            if (lon != 0 && lat != 0) {
                double[] value = wgsToGcj(lon_wg, lat_wg);
                if (isBeyondThreshold(value[0], value[1], lon, lat)) {
                    TransformLogger.getInstance().log("transform  more than 30m");
                    return value;
                }
                return new double[]{lon, lat};
            } else {
                return wgsToGcj(lon_wg, lat_wg);
            }
        } catch (Exception e) {
            TransformLogger.getInstance().log(Log.getStackTraceString(e));
            TransformLogger.getInstance().log("transform use old wg to gcj");
            return wgsToGcj(lon_wg, lat_wg);
        }
    }

    /**
     * 纬度的偏移量算法
     */
    private static double transformLatitude(double longitude, double latitude) {
        // Math.abs keeps the square root real when the longitude offset is negative.
        double temp = -100.0 + 2.0 * longitude + 3.0 * latitude + 0.2 * latitude * latitude + 0.1 * longitude * latitude + 0.2 * Math.sqrt(Math.abs(longitude));
        temp += (20.0 * Math.sin(6.0 * longitude * Math.PI) + 20.0 * Math.sin(2.0 * longitude * Math.PI)) * 2.0 / 3.0;
        temp += (20.0 * Math.sin(latitude * Math.PI) + 40.0 * Math.sin(latitude / 3.0 * Math.PI)) * 2.0 / 3.0;
        temp += (160.0 * Math.sin(latitude / 12.0 * Math.PI) + 320 * Math.sin(latitude * Math.PI / 30.0)) * 2.0 / 3.0;
        return temp;
    }

    /**
     * 经度的偏移量算法
     */
    private static double transformLongitude(double longitude, double latitude) {
        double temp = 300.0 + longitude + 2.0 * latitude + 0.1 * longitude * longitude
                + 0.1 * longitude * latitude + 0.1 * Math.sqrt(Math.abs(longitude));
        temp += (20.0 * Math.sin(6.0 * longitude * Math.PI) + 20.0 * Math.sin(2.0 * longitude * Math.PI)) * 2.0 / 3.0;
        temp += (20.0 * Math.sin(longitude * Math.PI) + 40.0 * Math.sin(longitude / 3.0 * Math.PI)) * 2.0 / 3.0;
        temp += (150.0 * Math.sin(longitude / 12.0 * Math.PI) + 300.0 * Math.sin(longitude / 30.0 * Math.PI)) * 2.0 / 3.0;
        return temp;
    }
}
