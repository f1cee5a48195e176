/*
 * Converts between the navigation path stored in NavSettingStore and string type codes; the
 * mapping changes with feature flags and the session's map type. getNavType reads the current
 * selection and picks a code directly. The path and code lookups each rebuild one shared static
 * map through buildNavTypeMap on every call. That map and the code list are cleared and refilled
 * in place, so a collection returned earlier changes on the next call, and concurrent callers
 * share it.
 */
package navigation;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.common.apollo.NavReplaceApollo;
import com.didi.map.sdk.maprouter.MapType;

import app.mapsupport.MapSettingLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mapconfig.Flags;
import session.DriverSession;
import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;

/**
 * 导航类型工具类
 */
public class NavTypeHelper {

    private static final Map<String,String> navTypeToPath = new HashMap<>();
    private static final List<String> navTypeCodes = new ArrayList<>();

    /**
     * 返回当前选择的导航类型编码
     */
    public static String getNavType(Context ctx) {
        // A null context gives "999", but a context with no stored selection falls through and
        // returns an empty string.
        if (ctx == null) {
            return "999";// 其他
        }
        String navType = "";
        NavSettingStore navSettingStore = NavSessionProvider.getStore(ctx);
        if (navSettingStore != null && navSettingStore.hasSelection()) {
            String navPath = navSettingStore.getNavPath();
            MapSettingLog.log("NavTypeHelper", "getCurSelectedNavType  navPath = " + navPath);
            if ("local_google".equals(navPath)) {
                // The flags are checked in order: the type-6 flag wins over isLocalGoogleEnabled,
                // and "0" is used only when both are off.
                if (Flags.isLocalGoogleType6Enabled()) {
                   navType = "6"; // 本地导航
                } else if (isLocalGoogleEnabled()) {
                    navType = "16"; // 本地导航
                } else {
                    navType = "0"; // 本地导航
                }
            } else if ("com.google.android.apps.maps".equals(navPath)) {
                navType = "1"; // 导航到 Google
            } else if ("com.waze".equals(navPath)) {
                navType = "2"; // 导航到 Waze
            } else if ("com.huawei.maps.app".equals(navPath) && DriverSession.getInstance().getMapType() == MapType.huawei) {
                navType = "9"; // 导航到 华为
            } else {
                navType = "999"; // 其他
            }
        }
        return navType;
    }

    private static Map<String, String> buildNavTypeMap() {
        Map<String, String> result = navTypeToPath;
        result.clear();

        // "0" is always present, so "local_google" can be the value of two codes at once, "0" plus
        // "6" or "16".
        result.put("0", "local_google");
        if (Flags.isLocalGoogleType6Enabled()) {
            result.put("6", "local_google");
        } else if (isLocalGoogleEnabled()) {
            result.put("16", "local_google");
        }
        result.put("1", "com.google.android.apps.maps");
        result.put("2", "com.waze");
        if (DriverSession.getInstance().getMapType() == MapType.huawei) {
            result.put("9", "com.huawei.maps.app");
        }

        if (DriverSession.getInstance().getMapType() == MapType.huawei && !result.containsKey(
            "com.huawei.maps.app")) {
            result.put("9", "com.huawei.maps.app");
        }
        return result;
    }

    public static String getNavPathByType(String navType) {
        // Returns null for a code that is not in the current map, for example "9" when the map
        // type is not huawei.
        return buildNavTypeMap().get(navType);
    }

    public static String getNavTypeByPath(String navPath) {
        Map<String, String> map = buildNavTypeMap();
        if ("local_google".equals(navPath)) {
            if (Flags.isLocalGoogleType6Enabled()) {
                return "6";
            } else if (isLocalGoogleEnabled()) {
                return "16";
            }
            return "0";
        }
        // A linear search over the values; a path that is not found, null included, returns "999".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.equals(entry.getValue(), navPath)) {
                return entry.getKey();
            }
        }
        return "999"; // 其他
    }

    public static List<String> getNavTypeCodes() {
        List<String> result = navTypeCodes;
        result.clear();
        // The list order follows HashMap key iteration, not the order of insertion.
        result.addAll(buildNavTypeMap().keySet());

        if (DriverSession.getInstance().getMapType() == MapType.huawei) {
            // buildNavTypeMap already adds "9" under the same condition, so this check prevents a
            // duplicate entry.
            if (!result.contains("9")) {
                result.add("9");
            }
        }
        return result;
    }

    public static boolean isKnownNavPath(String navPath) {
        // True only for paths the current flags and map type allow, so "com.huawei.maps.app"
        // counts only under the huawei map type.
        return buildNavTypeMap().containsValue(navPath);
    }

    public static boolean isLocalGoogleType(String navType) {
        // Accepts all three local codes, whichever flag is active at the moment.
        return "0".equals(navType) || "16".equals(navType) || "6".equals(navType);
    }

    /**
     * 本地导航替换控制开关
     */
    public static boolean isLocalGoogleEnabled() {
        // NavReplaceApollo.isEnabled() and the session must both allow it; a session with nav
        // replacement disabled turns it off even when the switch is on.
        return NavReplaceApollo.isEnabled() && !DriverSession.getInstance().isNavReplaceDisabled();
    }
}
