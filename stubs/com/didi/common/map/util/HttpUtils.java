/*
 * Stand-in for the HTTP helper of the maker's map SDK common layer (com.didi.common.map.util,
 * not available): postBytes sends the bytes as a binary POST through the networking library's
 * client on the calling thread and returns the reply (a failure to connect is an IOException).
 * The map services' placeholder host "https://poimap.example" is replaced by the setting
 * -Dpoimap.server=URL when it is given (the local stand-in server in tests).
 */
package com.didi.common.map.util;

import com.didichuxing.foundation.net.MediaTypes;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.http.RequestBody;
import com.didichuxing.foundation.net.rpc.http.HttpClient;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;

import java.io.IOException;

public final class HttpUtils {
    private static final String POI_MAP_HOST = "https://poimap.example";

    private HttpUtils() {
    }

    public static HttpResponse postBytes(String url, byte[] bytes) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(resolve(url)).setMethod(HttpMethod.POST, RequestBody.create(MediaTypes.BINARY, bytes));
        return new HttpClient().newCall(builder.build()).execute();
    }

    static String resolve(String url) {
        String server = System.getProperty("poimap.server");
        if (url != null && server != null && !server.isEmpty() && url.startsWith(POI_MAP_HOST)) {
            return server + url.substring(POI_MAP_HOST.length());
        }
        return url;
    }
}
