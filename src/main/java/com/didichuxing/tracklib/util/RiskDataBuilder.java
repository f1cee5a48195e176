/*
 * Turns IMU samples and GPS points from a risk event into upload data for two detection paths. The
 * model path converts a TrackRecord's sensor frames into SensorsData and hands them, with a
 * widened time window, to buildJsonData, which filters by time and writes JSON with order_id and
 * product_id taken from GatewayConfig's extra params; the strategy path passes its own list and
 * window straight to the same builder. buildModelRiskGpsData picks GPS points for the event window
 * from the record or, failing that, from a cached list, and converts them to integer GpsPoint
 * fields.
 */
package com.didichuxing.tracklib.util;

import android.util.Log;

import com.didichuxing.tracklib.model.GpsPoint;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.RiskGpsData;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;

import app.sensor.SensorFrame;
import app.sensor.TrackRecord;
import track.core.GatewayConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 风险检测数据构建工具类。
 * <p>
 * 提供两种检测路径（模型检测、策略检测）将 IMU 数据构建为 JSON 的实现，
 * 以及模型检测路径的 GPS 数据获取与转换逻辑。
 */
public class RiskDataBuilder {

    private RiskDataBuilder() {
    }


    // ─────────────────────────────────────────────────────────────
    // 数据构建
    // ─────────────────────────────────────────────────────────────

    private static String buildJsonData(int riskType, List<SensorsData> imuList,
                                        long startTime, long endTime, String detectionPath) {
        // Returns null in three cases: no input samples, no sample inside the window, or an
        // exception while building; callers see only null for all of them.
        if (imuList == null || imuList.isEmpty()) {
            // 日志文本，未输出
            new StringBuilder().append("buildJsonData empty imuList detectionPath=").append(detectionPath)
                    .append(" st=").append(startTime).append(" et=").append(endTime);
            return null;
        }
        try {
            // 日志文本，未输出
            new StringBuilder().append("buildJsonData start detectionPath=").append(detectionPath)
                    .append(" st=").append(startTime).append(" et=").append(endTime)
                    .append(" imuTotal=").append(imuList.size());
            JSONObject root = new JSONObject();
            root.put("risk_type", riskType);
            root.put("start_t", startTime);
            root.put("end_t", endTime);
            // 获取 order_id、product_id(car_level)
            Map<String, String> extraParams = GatewayConfig.getKopExtraParams();
            // A null map or an absent key gives an empty string, so order_id and product_id always
            // appear in the JSON; product_id carries the car_level value.
            String orderId = extraParams != null && extraParams.containsKey("order_id")
                    ? extraParams.get("order_id") : "";
            String carLevel = extraParams != null && extraParams.containsKey("car_level")
                    ? extraParams.get("car_level") : "";
            root.put("order_id", orderId);
            root.put("detection_path", detectionPath);
            root.put("product_id", carLevel);

            JSONObject sensors = new JSONObject();
            // The detection path string doubles as the sensors version, giving either "model" or
            // "strategy".
            sensors.put("version", detectionPath);

            JSONArray dataArray = new JSONArray();
            int filteredCount = 0;
            for (SensorsData sensorsData : imuList) {
                long ts = sensorsData.getTimeStamp();
                // Both bounds are inclusive: with startTime 999 and endTime 2001, samples at 999
                // and 2001 are kept and one at 2002 is skipped.
                if (ts < startTime || ts > endTime) {
                    continue;
                }
                filteredCount++;
                JSONObject frame = new JSONObject();
                // Each sensor block is written only when its SensorData is non-null, and only the
                // acc block carries the timestamp "t", so a frame without acc has no time field.
                SensorData acc = sensorsData.getAcc();
                if (acc != null) {
                    JSONObject accObj = new JSONObject();
                    accObj.put("d", new JSONArray(acc.getData()));
                    accObj.put("t", sensorsData.getTimeStamp());
                    frame.put("acc", accObj);
                }
                SensorData gyro = sensorsData.getGyro();
                if (gyro != null) {
                    JSONObject gyroObj = new JSONObject();
                    gyroObj.put("d", new JSONArray(gyro.getData()));
                    frame.put("gyro", gyroObj);
                }
                SensorData magn = sensorsData.getMagn();
                if (magn != null) {
                    JSONObject magnObj = new JSONObject();
                    magnObj.put("d", new JSONArray(magn.getData()));
                    frame.put("magn", magnObj);
                }
                dataArray.put(frame);
            }
            // 日志文本，未输出
            new StringBuilder().append("buildJsonData filteredCount=").append(filteredCount)
                    .append(" detectionPath=").append(detectionPath)
                    .append(" st=").append(startTime).append(" et=").append(endTime);
            // The window can exclude every sample even when the list was non-empty, so this second
            // check keeps a payload with an empty data array from being returned.
            if (dataArray.length() == 0) {
                return null;
            }
            sensors.put("data", dataArray);
            root.put("sensors", sensors);
            return root.toString();
        } catch (Exception e) {
            // Any failure, including a null element in imuList reaching getTimeStamp, ends here
            // and is logged with the exception message only.
            android.util.Log.e("FentaLio_httptest", "buildJsonData error: " + e.getMessage());
            return null;
        }
    }

    // ─────────────────────────────────────────────────────────────
    // 模型检测路径 JSON 构建
    // ─────────────────────────────────────────────────────────────

    /**
     * 构建模型检测事件的 JSON 数据（含 order_id、product_id）。
     * 从 TrackRecord 的 sensorFrames 筛选 [st-1, et+1] 范围内的 IMU 数据。
     *
     * @param riskType    行为风险类型
     * @param trackRecord 含 sensorFrames 和时间信息的记录
     * @return JSON 字符串，构建失败时返回 null
     */
    public static String buildModelJsonData(int riskType, TrackRecord trackRecord) {
        // A null record, a missing frame list or a list of only null frames each give null without
        // calling buildJsonData.
        if (trackRecord == null) {
            return null;
        }
        List<SensorFrame> modelRawDataList = trackRecord.getSensorFrames();
        if (modelRawDataList == null || modelRawDataList.isEmpty()) {
            return null;
        }
        List<SensorsData> imuDataList = new ArrayList<>();
        for (SensorFrame frame : modelRawDataList) {
            if (frame == null) {
                continue;
            }
            // Each sensor is wrapped in a new SensorData, so the acc, gyro and magn null checks in
            // buildJsonData never skip a block on this path.
            SensorsData sensorsData = new SensorsData();
            sensorsData.setTimeStamp(frame.getTimestamp());
            sensorsData.setAcc(new SensorData(frame.getAcc()));
            sensorsData.setGyro(new SensorData(frame.getGyro()));
            sensorsData.setMagn(new SensorData(frame.getMagn()));
            imuDataList.add(sensorsData);
        }
        if (imuDataList.isEmpty()) {
            return null;
        }
        // Widens the record's window by 1 on each side before filtering: a record from 1000 to
        // 2000 keeps frames stamped 999 through 2001.
        long st = trackRecord.getStartTime() - 1;
        long et = trackRecord.getEndTime() + 1;
        // 日志文本，未输出
        new StringBuilder().append("buildModelJsonData riskType=").append(riskType)
                .append(" rawDataSize=").append(modelRawDataList.size())
                .append(" imuSize=").append(imuDataList.size())
                .append(" st=").append(st).append(" et=").append(et);
        String json = buildJsonData(riskType, imuDataList, st, et, "model");
        new StringBuilder().append("buildModelJsonData result=").append(json != null ? "ok len=" + json.length() : "null");
        return json;
    }

    // ─────────────────────────────────────────────────────────────
    // 模型检测路径 GPS 数据构建
    // ─────────────────────────────────────────────────────────────

    /**
     * 构建模型检测路径的 RiskGpsData。
     * 优先使用 trackRecord.getLocations()，为空时回退到缓存的 gpsList。
     *
     * @param record  模型检测记录
     * @param gpsList 缓存的 GPS 定位点列表（backup）
     * @return 包含 GPS 点的 RiskGpsData
     */
    public static RiskGpsData buildModelRiskGpsData(TrackRecord record,
                                                             List<Location> gpsList) {
        // A RiskGpsData is always returned, never null; for a null record it gets no times and no
        // points.
        RiskGpsData result = new RiskGpsData();
        if (record == null) {
            return result;
        }
        long st = record.getStartTime();
        long et = record.getEndTime();
        result.setStartTime(st);
        result.setEndTime(et);
        List<Location> locations = record.getLocations();
        // The record's own points win when at least one falls inside [st, et], with no widening by
        // 1 here; otherwise the cached gpsList is filtered with the same window. For a record from
        // 1000 to 2000 whose locations are all at 2500, the points come from gpsList.
        List<Location> selected = (locations == null || locations.isEmpty())
                ? null
                : filterLocationsByTime(locations, st, et);
        if (selected == null || selected.isEmpty()) {
            selected = filterLocationsByTime(gpsList, st, et);
        }
        int modelLocationsSize = locations == null ? 0 : locations.size();
        int gpsListSize = gpsList == null ? 0 : gpsList.size();
        int selectedSize = selected == null ? 0 : selected.size();
        // 日志文本，未输出
        new StringBuilder().append("buildModelRiskGpsData st=").append(st).append(" et=").append(et)
                .append(" modelGpsCount=").append(modelLocationsSize)
                .append(" cacheGpsCount=").append(gpsListSize)
                .append(" selectedGpsCount=").append(selectedSize);
        // When nothing matched, setGpsPoints is not called, so the result keeps its start and end
        // times but gets no points from here.
        if (selected != null && !selected.isEmpty()) {
            result.setGpsPoints(toRiskGpsList(selected));
        }
        return result;
    }

    // ─────────────────────────────────────────────────────────────
    // 策略检测路径 JSON 构建
    // ─────────────────────────────────────────────────────────────

    /**
     * 构建策略检测事件的 JSON 数据（含 order_id、product_id）。
     *
     * @param riskType    行为风险类型
     * @param imuDataList IMU 数据列表
     * @param st          开始时间
     * @param et          结束时间
     * @return JSON 字符串，构建失败时返回 null
     */
    public static String buildStrategyJsonData(int riskType, List<SensorsData> imuDataList,
                                               long st, long et) {
        // Unlike the model path, the window is used as given, without widening by 1.
        return buildJsonData(riskType, imuDataList, st, et, "strategy");
    }

    // ─────────────────────────────────────────────────────────────
    // 公共工具方法
    // ─────────────────────────────────────────────────────────────

    /**
     * 按时间窗口过滤 GPS 点列表。
     *
     * @param locations 原始 GPS 列表
     * @param st        开始时间
     * @param et        结束时间
     * @return 过滤后的新列表
     */
    public static List<Location> filterLocationsByTime(List<Location> locations, long st, long et) {
        // Always returns a new list, empty for null input, in the original order, with both bounds
        // inclusive.
        List<Location> result = new ArrayList<>();
        if (locations == null) return result;
        for (Location loc : locations) {
            long ts = loc.getTimeStamp();
            if (ts >= st && ts <= et) {
                result.add(loc);
            }
        }
        return result;
    }

    // ─────────────────────────────────────────────────────────────
    // 内部辅助
    // ─────────────────────────────────────────────────────────────

    private static List<GpsPoint> toRiskGpsList(List<Location> locations) {
        List<GpsPoint> gpsList = new ArrayList<>(locations.size());
        for (Location location : locations) {
            GpsPoint gpsPoint = new GpsPoint();
            // Coordinates become degrees times one million, truncated toward zero: a latitude of
            // 30.5 becomes 30500000. Speed is stored times 100, so 12.5 becomes 1250, while
            // accuracy is only truncated, 7.8 to 7.
            gpsPoint.lat = (int) (location.getLatitude() * 1_000_000);
            gpsPoint.lng = (int) (location.getLongitude() * 1_000_000);
            gpsPoint.acc = (int) location.getAccuracy();
            gpsPoint.speed = (int) (location.getSpeed() * 100);
            gpsPoint.ts = location.getTimeStamp();
            // Bearing is copied without scaling.
            gpsPoint.bearing = location.getBearing();
            gpsList.add(gpsPoint);
        }
        return gpsList;
    }

}
