/*
 * Holds gateway settings as process-wide static state. applyTrackerContext fills the app key and
 * secret, and applyEnvContext fills the gateway URL, headers and extra parameters. Both ignore a
 * null context, and the getters return whatever was last applied, so callers read the defaults
 * until the apply methods have run.
 */
package track.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class GatewayConfig {

    private static String appKey = "";
    private static String appSecret = "";

    /**
     * Serves as the URL until applyEnvContext supplies a non-empty one; an empty or null value
     * from the context never replaces it.
     */
    @NonNull
    private static String gatewayUrl = "https://safety.example:443/gateway?";
    private static Map<String, String> kopHeaders;

    private static Map<String, String> kopExtraParams;

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * Null until applyEnvContext has run.
     */
    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    public static Map<String, String> getKopExtraParams() {
        return kopExtraParams;
    }

    @NonNull
    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    private static void setAppKey(String strAppKey) {
        if (strAppKey != null) {
            appKey = strAppKey;
        }
    }

    private static void setAppSecret(String strAppSecret) {
        if (strAppSecret != null) {
            appSecret = strAppSecret;
        }
    }

    public static void applyEnvContext(@Nullable IEnvContext ctx) {
        if (ctx != null) {
            setGatewayUrl(ctx.getUrlKop());
            setKopHeaders(ctx.getKopHeaders());
            setKopExtraParams(ctx.getKopExtraParams());
        }
    }

    private static void setKopHeaders(Map<String, String> kopHeaders) {
        // Stores a copy, so later changes to the context's map are not seen here. The HashMap copy
        // constructor throws on a null map.
        GatewayConfig.kopHeaders = new HashMap<>(kopHeaders);
    }

    private static void setKopExtraParams(Map<String, String> kopExtraParams) {
        GatewayConfig.kopExtraParams = new HashMap<>(kopExtraParams);
    }

    public static void applyTrackerContext(@Nullable ITrackerContext ctx) {
        if (ctx != null) {
            setAppKey(ctx.getAppKey());
            setAppSecret(ctx.getAppSecret());
        }
    }

    private static void setGatewayUrl(String gatewayUrl) {
        if (!TextUtils.isEmpty(gatewayUrl)) {
            GatewayConfig.gatewayUrl = gatewayUrl;
        }
    }
}
