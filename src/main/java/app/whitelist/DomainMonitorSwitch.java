/*
 * Keeps the monitor's flags and lists in static volatile fields that init fills from two Apollo
 * toggles and the getters read; each map or list is built whole before it is assigned, so readers
 * never see one half filled.
 */
package app.whitelist;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络域名监控开关：由启动任务按两个 Apollo 开关初始化，拦截器按它决定是否上报、是否重定向。
 * 监控开关的参数里带分类用的域名表（domain_map: host=分类，逗号分隔）、匹配前缀（match_patterns）
 * 和不上报的 url 片段（exclude_patterns），以及是否分类（classify: 1 为开）。
 */
public class DomainMonitorSwitch {
    private static volatile boolean monitorEnabled;
    private static volatile boolean redirectEnabled;
    private static volatile boolean classifyEnabled;
    private static volatile Map<String, String> domainMap = Collections.emptyMap();
    private static volatile List<String> matchPatterns = Collections.emptyList();
    private static volatile List<String> excludedPatterns = Collections.emptyList();

    public static void init(String monitorKey, String redirectKey, boolean driverReady) {
        ApolloToggle2 monitor = ApolloClient.getToggle(monitorKey);
        // Both switches stay off unless driverReady is true, whatever the toggles say.
        monitorEnabled = driverReady && monitor.isAllow();
        redirectEnabled = driverReady && ApolloClient.getToggle(redirectKey).isAllow();
        ApolloParams params = monitor.getParams();
        // Without parameters init returns here, so classify and the lists keep their earlier
        // values (empty on the first call), while the two switches above are already updated.
        if (params == null) {
            return;
        }
        classifyEnabled = params.getIntParam("classify", 0) == 1;
        Map<String, String> map = new HashMap<>();
        for (String item : split(params.getStringParam("domain_map", ""))) {
            int eq = item.indexOf('=');
            // eq > 0 skips items without '=' or with an empty host; "a.com=api" maps a.com to api,
            // and a repeated host keeps its last value.
            if (eq > 0) {
                map.put(item.substring(0, eq), item.substring(eq + 1));
            }
        }
        domainMap = map;
        matchPatterns = split(params.getStringParam("match_patterns", ""));
        excludedPatterns = split(params.getStringParam("exclude_patterns", ""));
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        // Items are trimmed and blanks dropped, so "a, ,b," gives [a, b]; an empty string gives an
        // empty list.
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /**
     * isEnabled, isMonitorEnabled and isReportEnabled all return the same monitor flag.
     */
    public static boolean isEnabled() {
        return monitorEnabled;
    }

    public static boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public static boolean isReportEnabled() {
        return monitorEnabled;
    }

    public static boolean isRedirectEnabled() {
        return redirectEnabled;
    }

    public static boolean isClassifyEnabled() {
        return classifyEnabled;
    }

    public static Map<String, String> getDomainMap() {
        return domainMap;
    }

    public static List<String> getMatchPatterns() {
        return matchPatterns;
    }

    public static List<String> getExcludedPatterns() {
        return excludedPatterns;
    }
}
