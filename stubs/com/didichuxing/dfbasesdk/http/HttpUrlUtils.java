/*
 * Stand-in for the URL helper of the maker's face/security base SDK
 * (com.didichuxing.dfbasesdk.http, not served by any registry): the path of a URL, which the face
 * flow's tracker reports with a failed request (empty for no or a malformed URL).
 */
package com.didichuxing.dfbasesdk.http;

import android.net.Uri;

public final class HttpUrlUtils {
    private HttpUrlUtils() {
    }

    public static String getPath(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }
}
