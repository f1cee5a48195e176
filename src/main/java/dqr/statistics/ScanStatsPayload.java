/*
 * Holds one scan's statistics as package-level fields and flattens them into a map with snake_case
 * keys for event reporting. Defaults of -1 or "-1" mark values that were never filled in, and url
 * starts empty.
 */
package dqr.statistics;

import java.util.HashMap;
import java.util.Map;

public class ScanStatsPayload {

    /**
     * 各环节耗时
     */
    long consumingBinarization = -1;
    long consumingDecode = -1;
    long consumingPosition = -1;
    long consumingCamera = -1;

    /**
     * 扫码版本
     */
    String decodeProvider = "-1";

    /**
     * 码值类型
     */
    int decodeType = -1;
    /**
     * 出错原因
     */
    String errorReason = "-1";

    /**
     * 扫描业务
     */
    int mode = -1;

    /**
     * 扫码时闪光灯是否开启
     */
    int scanLightOn = -1;

    /**
     * 扫码时变焦值
     */
    int scanZoom = -1;

    /**
     * 扫码会话 ID
     */
    String sessionId = "-1";

    /**
     * 总耗时
     */
    long timeConsuming = -1;

    /**
     * 请求时间戳
     */
    long trackTimeMs = -1;

    /**
     * 扫码库版本
     */
    String dqrVersion = "1.1.24";

    String url = "";

    /**
     * Builds a new HashMap on every call, so fields changed after a call show up only in maps
     * built later.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("consuming_decode", consumingDecode);
        payload.put("consuming_position", consumingPosition);
        // The position time is written under both consuming_position and consuming_finder_pattern,
        // so the two keys always carry the same value.
        payload.put("consuming_finder_pattern", consumingPosition);
        payload.put("consuming_binarization", consumingBinarization);
        payload.put("consuming_camera", consumingCamera);

        payload.put("decode_provider", decodeProvider);
        payload.put("decode_type", decodeType);
        payload.put("error_reason", errorReason);
        payload.put("mode", mode);
        payload.put("scan_is_light_on", scanLightOn);
        payload.put("scan_zoom", scanZoom);
        payload.put("session_id", sessionId);
        payload.put("time_consuming", timeConsuming);
        payload.put("track_time_ms", trackTimeMs);
        payload.put("dqr_version", dqrVersion);

        payload.put("url", url);
        return payload;
    }

}
