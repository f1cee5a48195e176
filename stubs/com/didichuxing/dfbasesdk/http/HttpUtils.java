/*
 * Stand-in for the face SDK's URL helper (dfbasesdk.http.HttpUtils): the path of a service URL, as
 * tracking reports it (null for no URL).
 */
package com.didichuxing.dfbasesdk.http;

import android.net.Uri;

public final class HttpUtils {
    private HttpUtils() {
    }

    public static String getPath(String url) {
        return url == null ? null : Uri.parse(url).getPath();
    }
}
