/*
 * Collects the fields that describe a failed request and renders them as one JSON string for
 * logging. Extra network attributes are merged into a map that is created lazily. toString writes
 * only the fields that are non-empty, under snake_case keys such as http_code and trace_id.
 */
package app.trace;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didiglobal.lambo.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public final class ErrorInfo2 {
    private String errmsg;
    private String errno;
    private String httpCode;
    private String path;
    private String traceId;
    private String type;
    private Map<String, Object> netAttrs = null;

    public ErrorInfo2(String errno, String errmsg, String path, String httpCode, String traceId, String type, Map<String, Object> netAttrs) {
        this.errno = errno;
        this.errmsg = errmsg;
        this.path = path;
        this.httpCode = httpCode;
        this.traceId = traceId;
        this.type = type;
        addNetAttrs(netAttrs);
    }

    public void addNetAttrs(Map<String, Object> map) {
        // Null or empty input is ignored, so netAttrs stays null until real data arrives; on
        // duplicate keys the newest map's values overwrite earlier ones.
        if (map == null || map.isEmpty()) {
            return;
        }
        if (this.netAttrs == null) {
            this.netAttrs = new HashMap();
        }
        this.netAttrs.putAll(map);
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(this.errno)) {
            hashMap.put("errno", this.errno);
        }
        if (!TextUtils.isEmpty(this.errmsg)) {
            hashMap.put("errmsg", this.errmsg);
        }
        if (!TextUtils.isEmpty(this.path)) {
            hashMap.put("path", this.path);
        }
        if (!TextUtils.isEmpty(this.httpCode)) {
            hashMap.put("http_code", this.httpCode);
        }
        if (!TextUtils.isEmpty(this.traceId)) {
            hashMap.put("trace_id", this.traceId);
        }
        if (!TextUtils.isEmpty(this.type)) {
            hashMap.put("type", this.type);
        }
        Map<String, Object> map = this.netAttrs;
        if (map != null && !map.isEmpty()) {
            // The attributes are serialized on their own first, and the resulting string is stored
            // under net_attrs before the outer map is serialized.
            hashMap.put("net_attrs", JsonUtils.toJson(this.netAttrs));
        }
        return JsonUtils.toJson(hashMap);
    }
}
