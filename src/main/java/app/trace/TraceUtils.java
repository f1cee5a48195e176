/*
 * Holds static trace settings shared across the process: a logger, a time source, per-trace span
 * rules, the current trace name and read-only access to global attributes.
 */
package app.trace;

import android.text.TextUtils;

import com.didiglobal.lambo.EventCallback;
import com.didiglobal.lambo.TimeProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TraceUtils {
    public static EventCallback sdkLogger;
    public static TimeProvider timeProvider;
    public static Map<String, String[]> traceNameRules;
    public static String currentTraceName = null;
    private static final Map<String, Object> globalAttrs = new HashMap();

    public static Map<String, Object> getGlobalAttributes() {
        return Collections.unmodifiableMap(globalAttrs);
    }

    /**
     * Returns 0 until a TimeProvider is assigned, so callers get 0 instead of a failure.
     */
    public static long getTimestamp() {
        TimeProvider provider = timeProvider;
        if (provider != null) {
            return provider.getTimestamp();
        }
        return 0L;
    }

    // An empty rule list for a trace name matches every span name.
    public static boolean matchesTraceRule(String traceName, String spanName) {
        String[] rules;
        if (TextUtils.isEmpty(spanName)) {
            return false;
        }
        if (TextUtils.isEmpty(traceName)) {
            traceName = "default_trace_name";
        }
        Map<String, String[]> map = traceNameRules;
        // A missing rule table or no entry for the trace gives false. Matching is by substring:
        // with rules ["load"] for trace pay, span page_load_end matches but page_show does not,
        // and an empty trace name looks up default_trace_name.
        if (map != null && (rules = map.get(traceName)) != null) {
            if (rules.length == 0) {
                return true;
            }
            for (String rule : rules) {
                if (spanName.contains(rule)) {
                    return true;
                }
            }
        }
        return false;
    }
}
