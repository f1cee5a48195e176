/*
 * Helpers of the domain monitor's interceptors. A monitored URL is keyed without its query and
 * fragment. An ability request (path ".../ability/<id>") carries its ability id as the last path
 * segment, and the request id travels in the didi-header-rid header. A redirect moves a request to
 * the host that the redirect toggle's "redirect_map" parameter (old=new, comma separated) names
 * for its host; no entry means no redirect (an empty string).
 */
package domainutils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

public class DomainMonitorUtils {
    private static final String REDIRECT_TOGGLE = "global_driver_redirect_net_url_enable";

    public static String readContent(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static String getCategoryKey(String url) {
        return normalizeUrl(url);
    }

    /**
     * The path segment after "/ability/", or "" for any other request.
     */
    public static String getAbilityId(String url) {
        String path = normalizeUrl(url);
        int index = path.indexOf("/ability/");
        if (index < 0) {
            return "";
        }
        String id = path.substring(index + "/ability/".length());
        int slash = id.indexOf('/');
        return slash >= 0 ? id.substring(0, slash) : id;
    }

    public static String getRequestId(HttpRequest request) {
        String rid = request.getHeader("didi-header-rid");
        return rid == null ? "" : rid;
    }

    private static String redirectHost(String host) {
        ApolloToggle2 toggle = ApolloClient.getToggle(REDIRECT_TOGGLE);
        ApolloParams params = toggle == null ? null : toggle.getParams();
        if (params == null || host == null) {
            return null;
        }
        for (String item : params.getStringParam("redirect_map", "").split(",")) {
            int eq = item.indexOf('=');
            if (eq > 0 && item.substring(0, eq).trim().equals(host)) {
                return item.substring(eq + 1).trim();
            }
        }
        return null;
    }

    public static String getRedirectUrl(URL url) {
        String target = redirectHost(url.getHost());
        if (target == null || target.isEmpty()) {
            return "";
        }
        try {
            return new URL(url.getProtocol(), target, url.getPort(), url.getFile()).toString();
        } catch (IOException e) {
            return "";
        }
    }

    public static String getOkHttpRedirectUrl(HttpUrl url) {
        String target = redirectHost(url.host());
        if (target == null || target.isEmpty()) {
            return "";
        }
        return url.newBuilder().host(target).build().toString();
    }
}
