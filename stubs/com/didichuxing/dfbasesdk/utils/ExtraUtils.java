/*
 * Stand-in for the request "extra" builder of the maker's face/OCR base SDK
 * (com.didichuxing.dfbasesdk.utils, absent): the common extra of a request is a JSON object
 * holding the SDK version under "sdk_version" (the key the OneSdk manager's tracking uses; the
 * base SDK's own key is unknown), or an empty object without a version.
 */
package com.didichuxing.dfbasesdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtraUtils {
    private ExtraUtils() {
    }

    public static String createExtra(String sdkVersion) {
        JSONObject extra = new JSONObject();
        try {
            if (sdkVersion != null) {
                extra.put("sdk_version", sdkVersion);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return extra.toString();
    }
}
