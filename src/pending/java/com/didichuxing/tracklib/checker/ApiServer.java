/*
 * Builds and sends the library's server reports and queries: risk events from a model, a strategy
 * or normal detection, jolts, distraction start, end and exempt, journey start and stop,
 * collisions, GPS with IMU data, ride call and overspeed records, and driver info. Most methods
 * first require a driver, set through setDriverInfo, with a usable key and a positive biz type.
 * They then fill a request object from that driver and pass it to HttpManager. Large text payloads
 * are zipped with TrackUtils.compressZip and attached as named Payload2 parts. Risk reports share
 * last-report timestamps that hold back repeat sends for intervals configured in seconds.
 */
package com.didichuxing.tracklib.checker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import collision.CollisionResponse;
import com.didichuxing.tracklib.component.http.HttpManager;
import com.didichuxing.tracklib.component.http.ResponseBean;
import com.didichuxing.tracklib.component.http.model.request.CollisionReportRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionEndRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionExemptRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionStartRequest;
import com.didichuxing.tracklib.component.http.model.request.DriverInfoReportRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsWithImuUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.JoltDataRequest;
import com.didichuxing.tracklib.component.http.model.request.JoltReportResquest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStartRequest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStopRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportRequest;
import com.didichuxing.tracklib.component.http.model.request.UploadRiskRequest;
import com.didichuxing.tracklib.component.http.model.response.DistractionStartReponse;
import com.didichuxing.tracklib.component.http.model.response.GpsWithImuUploadResponse;
import com.didichuxing.tracklib.component.http.model.response.JoltDataResponse;
import com.didichuxing.tracklib.component.http.model.response.KopTimeResponse;
import com.didichuxing.tracklib.model.CollisionConfig;
import com.didichuxing.tracklib.model.DistractionRecord;
import com.didichuxing.tracklib.model.GpsImuDataSource;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.RiskData;
import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;
import com.didichuxing.tracklib.util.Logger2;
import com.didichuxing.tracklib.util.TrackConfigs;
import com.didichuxing.tracklib.util.TrackUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payload.Payload2;
import rennofen.RennoFenCallRequest;
import rennofen.RennoFenPointsRequest;
import track.core.DriverTrackInfo;
import track.core.GatewayConfig;
import callback.ResponseCallback;
import callback.SimpleCallback;

/**
 * Every report reads driverInfo at call time, so replacing the driver affects only later calls.
 */
public class ApiServer {

    /**
     * Null until setDriverInfo is called; while null, every method gated by isReportable sends
     * nothing.
     */
    private DriverTrackInfo driverInfo;
    /**
     * Set by setContext; reportDriverInfo uses it to compare the driver's coordinate and country
     * with stored values and to persist them.
     */
    private Context context;

    /**
     * Shared path for model and normal risk reports. It checks the throttle for the kind of report
     * and requires a driver key or an order id. When isReportable holds, it stamps the send time,
     * builds a RiskReportRequest with zero coordinates and zips sensorData as the fileData part.
     * For model reports the throttle key is the raw riskBehavior but the request carries the
     * converted code, so behavior 2 is timed in lastType2ReportMillis yet sent as 1.
     */
    private void reportRisk(int riskBehavior, float riskConfidence,
                            String sensorData, String moduleVersion, String trackInfoJson,
                            boolean isModelRisk) {
        String tag = isModelRisk ? "reportModelRiskBehavior" : "reportNormalEvent";
        // Model reports are throttled per risk type; normal reports share one timer and ignore
        // riskBehavior.
        boolean blocked = isModelRisk
                ? isModelThrottled(riskBehavior)
                : !canReportNormal();
        if (blocked) {
            Logger2.logInfo("FentaLio_report", "[" + tag + "] throttled, skip");
            return;
        }
        // 校验：didId 和 orderId 不能同时为空
        String didId = (driverInfo != null && !TextUtils.isEmpty(driverInfo.getDriverKey()))
                ? driverInfo.getDriverKey() : null;
        Map<String, String> trackInfoMap = GatewayConfig.getKopExtraParams();
        String orderId = (trackInfoMap != null && trackInfoMap.containsKey("order_id"))
                ? trackInfoMap.get("order_id") : null;
        // Passing this check with only an order id still sends nothing unless isReportable holds,
        // and isReportable needs a non-empty driver key.
        if (TextUtils.isEmpty(didId) && TextUtils.isEmpty(orderId)) {
            Logger2.logError("FentaLio_report", "[" + tag + "] skip: driverId, orderId  all empty");
            return;
        }
        // 记录上报时间
        if (isReportable()) {
            // The time is stamped before the request goes to HttpManager, so the interval starts
            // whatever the outcome of the send. Behaviors outside 1 to 4 have no timer and are
            // never stamped.
            if (isModelRisk) {
                AtomicLong ref = getModelLastReportRef(riskBehavior);
                if (ref != null) ref.set(System.currentTimeMillis());
            } else {
                lastNormalReportMillis.set(System.currentTimeMillis());
            }
            Logger2.logInfo("FentaLio_report", "[" + tag + "]"
                    + (isModelRisk ? " riskBehavior=" + convertRiskBehavior(riskBehavior) : "")
                    + " confidence=" + riskConfidence
                    + " version=" + moduleVersion
                    + " fileData=" + (sensorData != null ? "len=" + sensorData.length() : "null"));
            RiskReportRequest riskReportRequest = new RiskReportRequest(driverInfo);
            // A missing key becomes an empty string rather than null.
            riskReportRequest.did = didId == null ? "" : didId;
            // These reports carry no position: both coordinates are fixed at zero.
            riskReportRequest.latInt = 0;
            riskReportRequest.lngInt = 0;
            riskReportRequest.riskBehavior = isModelRisk
                    ? convertRiskBehavior(riskBehavior) : riskBehavior;
            riskReportRequest.riskConfidence = riskConfidence;
            riskReportRequest.extraInfo = trackInfoJson;
            riskReportRequest.moduleVersion = moduleVersion;
            Map<String, Payload2> fileDataMap = new HashMap<>();
            // Empty or null sensorData, or a compression that returns null, leaves the map empty
            // and selects the plain send below.
            addFileAttachment(fileDataMap, sensorData, "fileData", "sc_json");
            if (fileDataMap.isEmpty()) {
                HttpManager.sendRequest(riskReportRequest);
            } else {
                HttpManager.requestWithParams(riskReportRequest, fileDataMap);
            }
        }
    }

    /**
     * 压缩并将文件附件添加到 Map
     */
    private void addFileAttachment(Map<String, Payload2> fileDataMap, String data, String key, String filename) {
        // Empty or null data adds nothing, and neither does a failed compression; callers check
        // whether the map is empty to choose the request form.
        if (!TextUtils.isEmpty(data)) {
            Payload2 payload = buildCompressedFile(data, filename);
            if (payload != null) {
                fileDataMap.put(key, payload);
            }
        }
    }

    /**
     * Zips the text's bytes, in the platform default charset, as an entry named filename plus .txt
     * and tags the payload filename plus .zip. For example, sc_json gives sc_json.txt inside
     * sc_json.zip. Returns null when compressZip does.
     */
    private Payload2 buildCompressedFile(String data, String filename) {
        byte[] pack =  data.getBytes();
        byte[] afterCompress = TrackUtils.compressZip(pack, filename + ".txt");
        Map<String, Payload2> fileDataMap = new HashMap<>();
        if (afterCompress != null) {
            // The ratio is raw length over compressed length: 10000 bytes zipped to 2500 logs 4.0.
            Logger2.logInfo("ApiServer",
                    "[uploadRiskBehaviorData] raw length: " + pack.length
                            + " compress length: " + afterCompress.length
                            + " ratio: " + pack.length * 1f / afterCompress.length);
            Payload2 data2 = new Payload2(afterCompress, afterCompress.length);
            data2.setTag(filename + ".zip");
            return data2;
        }
        return null;
    }

    /**
     * Swaps codes 1 and 2 and returns every other code unchanged: 2 becomes 1, 1 becomes 2 and 3
     * stays 3. Applying it twice gives back the input.
     */
    private int convertRiskBehavior(int riskBehavior) {
        if (riskBehavior == 2) {
            return 1;
        } else if (riskBehavior == 1) {
            return 2;
        }
        return riskBehavior;
    }


    /**
     * Interval from TrackConfigs in seconds; callers multiply it by 1000 and treat zero or less as
     * no limit.
     */
    private long getModelIntervalSec() {
        return TrackConfigs.getModelReportInterval();
    }

    private long getNormalIntervalSec() {
        return TrackConfigs.getNormalReportInterval();
    }

    /**
     * Last send times in epoch milliseconds: one for each model risk type 1 to 4, one for strategy
     * reports and one for normal reports. Because they start at zero, the first report of each
     * kind passes any interval shorter than the current epoch time.
     */
    private final AtomicLong lastType2ReportMillis = new AtomicLong(0L);
    private final AtomicLong lastType1ReportMillis = new AtomicLong(0L);
    private final AtomicLong lastType3ReportMillis = new AtomicLong(0L);
    private final AtomicLong lastType4ReportMillis = new AtomicLong(0L);
    private final AtomicLong lastStrategyReportMillis = new AtomicLong(0L);
    private final AtomicLong lastNormalReportMillis = new AtomicLong(0L);

    /** 获取预测结果上报时间引用 */
    private AtomicLong getModelLastReportRef(int riskBehavior) {
        // Behaviors other than 1 to 4 return null, which callers take as no throttling and no
        // timestamp.
        switch (riskBehavior) {
            case 2: return lastType2ReportMillis;
            case 1: return lastType1ReportMillis;
            case 3: return lastType3ReportMillis;
            case 4: return lastType4ReportMillis;
            default: return null;
        }
    }

    /** 获取策略上报间隔 */
    private long getStrategyIntervalSec() {
        return TrackConfigs.getStrategyReportInterval();
    }

    /** 检查预测结果（四类风险）上报是否未超过间隔 */
    private boolean isModelThrottled(int riskBehavior) {
        // Example: an interval of 30 s gives 30000 ms. With the last send at 100000 ms and now at
        // 120000 ms, 20000 ms have passed, which is below 30000, so the report is throttled.
        long intervalMs = getModelIntervalSec() * 1000L;
        if (intervalMs <= 0) return false;
        AtomicLong lastRef = getModelLastReportRef(riskBehavior);
        if (lastRef == null) return false; // 其他风险类型不控频
        long now = System.currentTimeMillis();
        if (now - lastRef.get() < intervalMs) {
            Logger2.logInfo("ApiServer", "[throttle] model positive skip, interval not reached");
            return true;
        }
        return false;
    }

    /** 检查策略上报是否未超过间隔 */
    private boolean isStrategyThrottled() {
        // Same rule as the model throttle, but one timer is shared by all strategy reports
        // whatever their risk type.
        long intervalSec = getStrategyIntervalSec();
        long intervalMs = intervalSec * 1000;
        if (intervalMs <= 0) return false; // 间隔为0不控频
        long now = System.currentTimeMillis();
        long elapsed = now - lastStrategyReportMillis.get();
        if (elapsed < intervalMs) {
            Logger2.logInfo("ApiServer", "[throttle] strategy skip, interval not reached");
            return true;
        }
        return false;
    }

    /**
     * True only for a set driver whose key is not empty, not the text 0 and not the text null, and
     * whose biz type is positive. This is the same test as isDriverInfoValid, applied to the
     * stored driver.
     */
    private boolean isReportable() {
        //返回模型上报权限
        return driverInfo != null
                && !TextUtils.isEmpty(driverInfo.getDriverKey())
                && !TextUtils.equals(driverInfo.getDriverKey(),"0")
                && !TextUtils.equals(driverInfo.getDriverKey(),"null")
                && driverInfo.getBizType() > 0;
    }

    /**
     * 上报四类风险
     */
    public void reportFentaLio(int riskType, float riskConfidence,
                                    String sensorData, String trackInfoJson, String moduleVersion) {
        // Strategy path: one throttle timer for all risk types, stamped in
        // lastStrategyReportMillis only when the report is actually built. Otherwise it uses the
        // same checks, conversion and request shape as the model path of reportRisk.
        String tag = "reportFentaLioStrategy";
        // 策略上报控频
        if (isStrategyThrottled()) {
            Logger2.logInfo("FentaLio_report", "[" + tag + "] throttled, skip");
            return;
        }
        // 校验：didId 和 orderId 不能同时为空
        String didId = (driverInfo != null && !TextUtils.isEmpty(driverInfo.getDriverKey()))
                ? driverInfo.getDriverKey() : null;
        Map<String, String> trackInfoMap = GatewayConfig.getKopExtraParams();
        String orderId = (trackInfoMap != null && trackInfoMap.containsKey("order_id"))
                ? trackInfoMap.get("order_id") : null;
        if (TextUtils.isEmpty(didId) && TextUtils.isEmpty(orderId)) {
            Logger2.logError("FentaLio_report", "[" + tag + "] skip: driverId, orderId  all empty");
            return;
        }
        if (isReportable()) {
            // Stamped before sending, so the next strategy report within the interval is skipped
            // whatever type it carries.
            lastStrategyReportMillis.set(System.currentTimeMillis());
            Logger2.logInfo("FentaLio_report", "[" + tag + "]"
                    + " riskBehavior=" + convertRiskBehavior(riskType)
                    + " confidence=" + riskConfidence
                    + " version=" + moduleVersion
                    + " fileData=" + (sensorData != null ? "len=" + sensorData.length() : "null"));
            RiskReportRequest riskReportRequest = new RiskReportRequest(driverInfo);
            riskReportRequest.did = didId == null ? "" : didId;
            riskReportRequest.latInt = 0;
            riskReportRequest.lngInt = 0;
            // riskType 1 is sent as 2 and riskType 2 as 1, matching the model path.
            riskReportRequest.riskBehavior = convertRiskBehavior(riskType);
            riskReportRequest.riskConfidence = riskConfidence;
            riskReportRequest.extraInfo = trackInfoJson;
            riskReportRequest.moduleVersion = moduleVersion;
            Map<String, Payload2> fileDataMap = new HashMap<>();
            addFileAttachment(fileDataMap, sensorData, "fileData", "sc_json");
            if (fileDataMap.isEmpty()) {
                HttpManager.sendRequest(riskReportRequest);
            } else {
                HttpManager.requestWithParams(riskReportRequest, fileDataMap);
            }
        }
    }

    /**
     * 上报颠簸/冲击事件
     */
    public void reportJolt(String oid, String bumpGeo, String bumpDataVersion, int cityId, int dState, int warnType) {
        // Position comes from HttpManager's shared latitude and longitude, not from a parameter.
        // The request goes to API version 1.0.1 with no callback and no response type.
        if (isReportable()) {
            JoltReportResquest resquest = new JoltReportResquest(driverInfo);
            resquest.lat = HttpManager.latitude;
            resquest.lng = HttpManager.longitude;
            resquest.oid = oid;
            resquest.bumpGeo = bumpGeo;
            resquest.bumpDataVersion = bumpDataVersion;
            resquest.cityId = cityId;
            resquest.dState = dState;
            resquest.warnType = warnType;
            HttpManager.sendRequestWithApi(resquest, null, null, "1.0.1");
        }
    }

    /**
     * 上报模型风险
     */
    public void reportModelRisk(int riskBehavior, float riskConfidence,
                                String sensorData, String moduleVersion, String trackInfoJson) {
        // riskBehavior selects the per-type throttle timer and, after conversion, the code that is
        // sent.
        reportRisk(riskBehavior, riskConfidence, sensorData, moduleVersion, trackInfoJson, true);
    }

    /**
     * 上报常规风险
     */
    public void reportNormalRisk(float riskConfidence,
                                 String entryDataJson, String moduleVersion, String trackInfoJson) {
        // Normal reports pass 0 as the behavior; it is sent unconverted and plays no part in the
        // shared normal timer.
        reportRisk(0, riskConfidence, entryDataJson, moduleVersion, trackInfoJson, false);
    }

    /**
     * Unthrottled risk report with a real position: there is no did or order id check and no
     * timestamp is touched. sensorData is attached when the model_file_data_upload bit is set or
     * collision config is enabled. middleData is attached when the model_middle_data_upload bit is
     * set.
     */
    public void reportRiskBehavior(double lat, double lng,
                                   int riskBehavior, float riskConfidence,
                                   String sensorData, String middleData,
                                   String trackInfoJson, String moduleVersion) {
        if (isReportable()) {
            Logger2.logInfo("FentaLio_report", "[reportRiskBehavior]"
                    + " riskBehavior=" + riskBehavior
                    + " confidence=" + riskConfidence
                    + " version=" + moduleVersion
                    + " fileData=" + (sensorData != null ? "len=" + sensorData.length() : "null")
                    + " middleData=" + (middleData != null ? "len=" + middleData.length() : "null"));

            RiskReportRequest riskReportRequest = new RiskReportRequest(driverInfo);
            // Degrees are scaled to micro-degrees and truncated toward zero: 39.9042123 becomes
            // 39904212 and -116.4 becomes -116400000.
            riskReportRequest.latInt = (int) (lat * 1e6);
            riskReportRequest.lngInt = (int) (lng * 1e6);
            riskReportRequest.riskBehavior = riskBehavior;
            riskReportRequest.riskConfidence = riskConfidence;
            riskReportRequest.extraInfo = trackInfoJson;
            riskReportRequest.moduleVersion = moduleVersion;

            Map<String, Payload2> fileDataMap = new HashMap<>();
            if (TrackConfigs.isFirstLimitBitSet("model_file_data_upload")
                    || CollisionConfig.config.isEnabled()){
                addFileAttachment(fileDataMap, sensorData, "fileData", "sc_json");
            }

            // Each part has its own key, so fileData and middleData can travel in one request.
            if (TrackConfigs.isFirstLimitBitSet("model_middle_data_upload")){
                // 额外上报 middleData
                addFileAttachment(fileDataMap, middleData, "middleData", "middle_data_json");
            }

            if (fileDataMap.isEmpty()) {
                HttpManager.sendRequest(riskReportRequest);
            } else {
                HttpManager.requestWithParams(riskReportRequest, fileDataMap);
            }
        }
    }


    /**
     * Replaces the driver used by every later report. If the new driver fails the isReportable
     * test, the gated methods send nothing.
     */
    public void setDriverInfo(@NonNull DriverTrackInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    /**
     * Fetches the server time with a null callback, so nothing receives the result here.
     */
    public void fetchKopTime() {
        fetchKopTimeAsync(null);
    }

    public void fetchKopTimeAsync(ResponseCallback<KopTimeResponse> callback) {
        HttpManager.fetchServerTime(callback);
    }

    /**
     * Serializes sensors and gps together with Gson and zips them as sc_json.txt. It always uses
     * the multipart call, even when compression failed and the map is empty. A null location
     * leaves the request's coordinates at their defaults.
     */
    public void uploadRiskData(RiskData sensors, RiskData gps,
                               int triggerType, int riskType, Location location) {
        if (isReportable()) {
            UploadRiskRequest.RiskDataPackage pack = new UploadRiskRequest.RiskDataPackage();
            pack.sensors = sensors;
            pack.gps = gps;
            byte[] bytes = new Gson().toJson(pack).getBytes();
            byte[] afterCompress = TrackUtils.compressZip(bytes, "sc_json.txt");
            Map<String, Payload2> fileDataMap = new HashMap<>();
            if (afterCompress != null) {
                Logger2.logInfo("ApiServer", "[uploadRiskData] pack length: " + bytes.length + " compress length: " + afterCompress.length +
                        " ratio: " + ((float) bytes.length / afterCompress.length));
                Payload2 data = new Payload2(afterCompress, afterCompress.length);
                data.setTag("sc_json_file.zip");
                fileDataMap.put("fileData", data);
            }

            UploadRiskRequest riskRequest = new UploadRiskRequest(driverInfo);
            riskRequest.triggerType = triggerType;
            riskRequest.riskType = riskType;
            if (location != null) {
                // Scaled by 1000000 and truncated, like the other coordinate fields.
                riskRequest.latInt = (int) (location.getLatitude() * 1000000);
                riskRequest.lngInt = (int) (location.getLongitude() * 1000000);
            }

            HttpManager.requestWithParams(riskRequest, fileDataMap);
        }
    }

    /**
     * Sends only when exactly three call records are given; any other count, including null or
     * empty, sends nothing. The records go as a JSON array in the request's userId field, with no
     * callback.
     */
    public void uploadCallRecords(String orderId, List<RideCallRecord> callRecords) {
        if (callRecords != null && callRecords.size() == 3) {
            RennoFenCallRequest request = new RennoFenCallRequest();
            request.orderId = orderId;
            request.userId = new Gson().toJson(callRecords);
            ResponseCallback<Void> callback = null;
            Type type = new TypeToken<ResponseBean<Void>>() {
            }.getType();
            HttpManager.sendRequestWithType(request, callback, type);
        }
    }

    /**
     * Any non-empty list is sent, serialized the same way as the call records.
     */
    public void uploadOverSpeedRecords(String orderId, List<RideOverSpeedRecord> speedRecords) {
        if (speedRecords != null && !speedRecords.isEmpty()) {
            RennoFenPointsRequest request = new RennoFenPointsRequest();
            request.orderId = orderId;
            request.userId = new Gson().toJson(speedRecords);
            ResponseCallback<Void> callback = null;
            Type type = new TypeToken<ResponseBean<Void>>() {
            }.getType();
            HttpManager.sendRequestWithType(request, callback, type);
        }
    }

    /**
     * 查询颠簸点数据
     */
    public void queryJoltData(int cityId, String version, int dState, ResponseCallback<JoltDataResponse> callback) {
        // Not gated by isReportable: the query goes out even with no driver set.
        JoltDataRequest request = new JoltDataRequest();
        request.lat = HttpManager.latitude;
        request.lng = HttpManager.longitude;
        // An empty version leaves that field at the request's default, and a cityId of -1 does the
        // same for the city, so -1 acts as the no-city value.
        if (!TextUtils.isEmpty(version)){
            request.version = version;
        }
        if (cityId != -1){
            request.cityId = cityId;
        }
        request.dState = dState;
        Type type = new TypeToken<ResponseBean<JoltDataResponse>>() {
        }.getType();
        HttpManager.sendRequestWithApi(request, callback, type, "1.0.0");
    }

    /**
     * Keeps the context for reportDriverInfo and hands it to HttpManager.init.
     */
    public void setContext(Context context) {
        this.context = context;
        HttpManager.init(context);
    }

    /**
     * Public form of the normal throttle: true when the interval is zero or less, or when it has
     * fully passed. Example: with a 60 s interval, a last normal send 59000 ms ago gives false and
     * one 60000 ms ago gives true.
     */
    public boolean canReportNormal() {
        long intervalMs = getNormalIntervalSec() * 1000L;
        if (intervalMs <= 0) return true;
        long now = System.currentTimeMillis();
        return now - lastNormalReportMillis.get() >= intervalMs;
    }

    /**
     * Checks the driver passed in rather than the stored one; reportDistractionExempt uses it.
     */
    public boolean isDriverInfoValid(DriverTrackInfo driverInfo) {
        return driverInfo != null
                && !TextUtils.isEmpty(driverInfo.getDriverKey())
                && !TextUtils.equals(driverInfo.getDriverKey(), "0")
                && !TextUtils.equals(driverInfo.getDriverKey(), "null")
                && driverInfo.getBizType() > 0;
    }

    /**
     * Sends a distraction end report without sensor data.
     */
    public void reportDistraction(DistractionRecord record) {
        reportDistractionWithExtra(record, null);
    }

    public void reportDistractionWithExtra(DistractionRecord record, String sensorData) {
        uploadDistractionEnd(record, sensorData, driverInfo);
    }

    /**
     * Builds the end report from the record, with coordinates in micro-degrees and no isReportable
     * gate, so it goes out with whatever driver is given. The gps and event lists form one JSON
     * pack zipped as distraction_json.txt. Sensor data is attached only when that pack compressed
     * and both the record's sensor source and sensorData are present.
     */
    public void uploadDistractionEnd(DistractionRecord distractionRecord, String sensorData, DriverTrackInfo driverInfo) {
        DistractionEndRequest request = new DistractionEndRequest(driverInfo);
        request.context = distractionRecord.getContext();
        request.distractionFlag = distractionRecord.getDistractionFlag();
        request.st = distractionRecord.getStartTime();
        request.et = distractionRecord.getEndTime();
        request.event = distractionRecord.getEvent();
        request.subEvent = distractionRecord.getSubEvent();
        request.lat = (int) (distractionRecord.getLatitude() * 1e6);
        request.lng = (int) (distractionRecord.getLongitude() * 1e6);
        request.eLat = (int) (distractionRecord.getEndLatitude() * 1e6);
        request.eLng = (int) (distractionRecord.getEndLongitude() * 1e6);
        request.gpsCnt = distractionRecord.getGpsCount();
        request.extra = distractionRecord.getExtra();
        request.launchExternalNavigation = distractionRecord.isLaunchExternalNavigation();
        JSONObject pack = new JSONObject();
        // A malformed list throws JSONException, which is only printed; the pack is then sent with
        // whichever lists were added before the failure.
        try {
            pack.put("gpsList", new JSONArray(distractionRecord.getGpsListJson()));
            pack.put("eventList", new JSONArray(distractionRecord.getEventListJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] bytes = pack.toString().getBytes();
        byte[] afterCompress = TrackUtils.compressZip(bytes, "distraction_json.txt");
        Map<String, Payload2> fileDataMap = new HashMap<>();
        if (afterCompress != null) {
            Logger2.logInfo("ApiServer", "[reportDistraction] pack length: " + bytes.length + " compress length: " + afterCompress.length +
                    " ratio: " + ((float) bytes.length / afterCompress.length));
            Payload2 data = new Payload2(afterCompress, afterCompress.length);
            data.setTag("distraction_json.zip");
            fileDataMap.put("fileData", data);

            // The record's sensor data is cleared after packing, whether or not the sensor
            // compression succeeded.
            if (distractionRecord.getSensorSource() != null && sensorData != null){
                final byte[] packSensor = distractionRecord.getSensorSource().pack(driverInfo, sensorData, false);
                final byte[] afterCompressSensor = TrackUtils.compressZip(packSensor, "sensor_json.txt");
                if (afterCompressSensor != null) {
                    Logger2.logInfo("ApiServer", "[reportDistraction] sensor pack length: " + packSensor.length + " compress length: " + afterCompressSensor.length +
                            " ratio: " + ((float) packSensor.length / afterCompressSensor.length));
                    final Payload2 data2 = new Payload2(afterCompressSensor, afterCompressSensor.length);
                    data2.setTag("sensor_json.zip");
                    fileDataMap.put("sensorData", data2);
                }
                distractionRecord.clearSensorData();
            }
        }

        // Sent through the multipart call even when the map is empty.
        HttpManager.requestWithParams(request, fileDataMap);
    }

    public void reportDistractionExempt(DriverTrackInfo driverInfo) {
        // Only a driver passing isDriverInfoValid is reported; the timestamp comes from
        // HttpManager.getServerTime.
        if (isDriverInfoValid(driverInfo)) {
            DistractionExemptRequest request = new DistractionExemptRequest(driverInfo);
            request.ts = HttpManager.getServerTime();
            HttpManager.sendRequest(request);
        }
    }

    public void reportDistractionStart(DistractionRecord distractionRecord, JSONObject jsonData,
                                       ResponseCallback<DistractionStartReponse> callback) {
        // Uses the stored driver without a validity check; the callback receives the parsed
        // DistractionStartReponse.
        DistractionStartRequest request = new DistractionStartRequest(driverInfo);
        request.event = distractionRecord.getEvent();
        request.lat = (int) (distractionRecord.getLatitude() * 1e6);
        request.lng = (int) (distractionRecord.getLongitude() * 1e6);
        request.ts = distractionRecord.getStartTime();
        // Speed is multiplied by 100 and truncated to int: 12.345 becomes 1234.
        request.speed = (int) (distractionRecord.getSpeed() * 100.0);
        request.launchExternalNavigation = distractionRecord.isLaunchExternalNavigation();
        if (jsonData != null) {
            request.extra = jsonData.toString();
        }

        Type type = new TypeToken<ResponseBean<DistractionStartReponse>>() {
        }.getType();
        HttpManager.sendRequestWithType(request, callback, type);
    }

    /**
     * The data source builds the payload bytes, which are attached uncompressed under fileData
     * with the tag GpsImuData. The request targets API version 1.0.0.
     */
    public void uploadGpsWithImu(GpsImuDataSource dataSource, String boundsJson, String extraInfo,
                                 ResponseCallback<GpsWithImuUploadResponse> callback) {
        if (isReportable()) {
            GpsWithImuUploadRequest request = new GpsWithImuUploadRequest(driverInfo);
            request.coordinate = driverInfo.getCoordinate();
            request.extraInfo = extraInfo;
            byte[] packData = dataSource.buildPayload(driverInfo, boundsJson);
            Payload2 payload2 = new Payload2(packData, packData.length);
            payload2.setTag("GpsImuData");
            Map<String, Payload2> fileDataMap = new HashMap<>();
            fileDataMap.put("fileData", payload2);
            Type type = new TypeToken<ResponseBean<GpsWithImuUploadResponse>>() {
            }.getType();
            HttpManager.requestWithApi(request, fileDataMap, callback, type, false, "1.0.0");
        }
    }

    /**
     * A start time of zero or less leaves the request's default start time.
     */
    public void reportJourneyStart(String journeyId, long journeyStartTime) {
        if (isReportable()) {
            JourneyStartRequest request = new JourneyStartRequest(driverInfo);
            request.journeyId = journeyId;
            if (journeyStartTime > 0) {
                request.startTime = journeyStartTime;
            }

            HttpManager.sendRequest(request);
        }
    }

    /**
     * As with the start report, an end time of zero or less keeps the request's default.
     */
    public void reportJourneyStop(String journeyId, long journeyEndTime) {
        if (isReportable()) {
            JourneyStopRequest request = new JourneyStopRequest(driverInfo);
            if (journeyEndTime > 0) {
                request.endTime = journeyEndTime;
            }

            request.journeyId = journeyId;
            HttpManager.sendRequest(request);
        }
    }

    /**
     * Zips data as collision_json.txt; data must not be null, since getBytes is called on it. The
     * request is sent even when compression fails and no file is attached, and the callback
     * receives a CollisionResponse.
     */
    public void reportCollision(int collisionSdkVersion, String data, ResponseCallback<CollisionResponse> callback) {
        if (isReportable()) {
            CollisionReportRequest request = new CollisionReportRequest(driverInfo);
            request.collisionSdkVersion = collisionSdkVersion;
            byte[] bytes = data.getBytes();
            byte[] afterCompress = TrackUtils.compressZip(bytes, "collision_json.txt");
            Map<String, Payload2> fileDataMap = new HashMap<>();
            if (afterCompress != null) {
                Logger2.logInfo("ApiServer", "[reportCollision] " + data + "pack length: " + bytes.length + " compress length: " + afterCompress.length +
                        " ratio: " + ((float) bytes.length / afterCompress.length));
                Payload2 payload = new Payload2(afterCompress, afterCompress.length);
                payload.setTag("collision_json_file.zip");
                fileDataMap.put("fileData", payload);
            }

            HttpManager.requestWithCallback(request, fileDataMap, callback, new TypeToken<ResponseBean<CollisionResponse>>() {
            }.getType());
        }
    }

    /**
     * Sends the driver's country and coordinate only when either differs from what is stored for
     * this context, and persists the driver through the context on success. setContext must be
     * called first, because the change checks and persist all use the stored context.
     */
    public void reportDriverInfo() {
        if (isReportable() && (!driverInfo.isCoordinateUnchanged(context) || !driverInfo.isCountryUnchanged(context))) {
            DriverInfoReportRequest request = new DriverInfoReportRequest(driverInfo);
            request.country = driverInfo.getCountry();
            request.coordinate = driverInfo.getCoordinate();
            HttpManager.sendRequestWithType(request, new SimpleCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    driverInfo.persist(context);
                }
            }, null);
        }
    }
}
