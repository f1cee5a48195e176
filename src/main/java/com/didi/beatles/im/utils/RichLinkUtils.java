/*
 * Builds a link with parameters: each one is added to the link's query (a missing link stays
 * missing).
 */
package com.didi.beatles.im.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public final class RichLinkUtils {

    private RichLinkUtils() {
    }

    public static String buildLink(String link, Map<String, Object> params) {
        if (TextUtils.isEmpty(link) || params == null || params.isEmpty()) {
            return link;
        }
        Uri.Builder builder = Uri.parse(link).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
