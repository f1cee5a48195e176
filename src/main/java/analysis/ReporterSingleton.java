/*
 * Builds and sends error and impression events through the inherited trackEvent. A lazily created
 * shared instance offers reportError, reportErrorSimple and reportImpression. Each one merges a
 * ReportParams map, fields parsed from a remark string and a caller map into one parameter map via
 * buildParams, then tracks that map under its own event ID. getOrderInfo and getParams turn a
 * remark into a map and return a new empty map for a null or empty remark.
 */
package analysis;

import java.util.HashMap;
import java.util.Map;

import com.didichuxing.tracklib.util.GsonHolder;
import app.util.EmptyChecks;
import util.StringUtils2;

public class ReporterSingleton extends AnalysisReporter {
    private static ReporterSingleton instance;

    private ReporterSingleton() {
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public synchronized static ReporterSingleton getInstance() {
        if (instance == null) {
            instance = new ReporterSingleton();
        }
        return instance;
    }

    public Map<String, Object> getOrderInfo(String remark) {
        if (StringUtils2.isEmpty(remark)) {
            return new HashMap<>();
        }
        return super.parseToMap(remark);
    }

    public Map<String, Object> getParams(String remark) {
        if (StringUtils2.isEmpty(remark)) {
            return new HashMap<>();
        }
        return parseAnalysisInfo(remark).toSerializedMap();
    }

    public void reportError(ReportParams reportParams, String remark, Map<String, Object> params) {
        int ftLevel = 600;
        Map<String, Object> parmasTmp = buildParams(reportParams, remark, params, ftLevel);
        trackEvent("ibt_dri_common_err_msg_bt", parmasTmp);
    }

    /**
     * Passes a null remark, so buildParams skips remark parsing.
     */
    public void reportErrorSimple(ReportParams reportParams, Map<String, Object> params) {
        reportError(reportParams, null, params);
    }

    public void reportImpression(ReportParams reportParams, String remark, Map<String, Object> params) {
        int ftLevel = 600;
        Map<String, Object> parmasTmp = buildParams(reportParams, remark, params, ftLevel);
        trackEvent("ibt_dri_common_imp_msg_bt", parmasTmp);
    }

    /**
     * Key precedence: ReportParams values go in first and remark values overwrite any matching
     * keys. The caller map is not merged but stored whole as one JSON string under "params", e.g.
     * {a=1} becomes "params" -> "{\"a\":1}".
     */
    private Map<String, Object> buildParams(ReportParams reportParams, String remark, Map<String, Object> params, int ftLevel) {
        Map<String, Object> parmasTmp = new HashMap<>();
        if (reportParams != null) {
            parmasTmp.putAll(reportParams.toMap());
        }
        if (StringUtils2.isNotEmpty(remark)) {
            Map<String, Object> remarkMap = getOrderInfo(remark);
            if (!EmptyChecks.isEmpty(remarkMap)) {
                parmasTmp.putAll(remarkMap);
            }
        }
        // When EmptyChecks reports the caller map empty, no "params" key is added.
        if (!EmptyChecks.isEmpty(params)) {
            parmasTmp.put("params", GsonHolder.getGson().toJson(params));
        }
        return parmasTmp;
    }
}
