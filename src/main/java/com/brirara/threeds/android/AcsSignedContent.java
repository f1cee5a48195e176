/*
 * Parses the signed-content JSON into a map, keeps the two ephemeral public keys as re-serialized
 * JSON strings and the ACS URL as given, then checks all three before returning. Since the
 * constructor is private, parse is the only way to build an instance.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Map;

final class AcsSignedContent {
    private final String acsUrl;
    private final String acsEphemPubKey;
    private final String sdkEphemPubKey;

    private String toJsonString(Map jose) {
        return ActivityUtils.getGson().toJson(jose);
    }

    private void validate(Context context) {
        if (TextUtils.isEmpty(this.acsEphemPubKey)) {
            throw new RuntimeException(context.getString(R.string.invlid_payload_parameter, "acsEphemPubKey"));
        }
        if (TextUtils.isEmpty(this.sdkEphemPubKey)) {
            throw new RuntimeException(context.getString(R.string.invlid_payload_parameter, "sdkEphemPubKey"));
        }
        if (TextUtils.isEmpty(this.acsUrl) || this.acsUrl.toLowerCase().startsWith("http:") || this.acsUrl.length() > 2048 || !URLUtil.isValidUrl(acsUrl)) {
            throw new RuntimeException(context.getString(R.string.invlid_payload_parameter, "acsURL"));
        }
    }

    String getAcsEphemPubKey() {
        return this.acsEphemPubKey;
    }

    String getAcsUrl() {
        return this.acsUrl;
    }

    String getSdkEphemPubKey() {
        return this.sdkEphemPubKey;
    }

    /**
     * A key that is missing or not a JSON object becomes null, which validate then rejects. acsURL
     * must be a string or absent, because any other JSON type makes the cast throw
     * ClassCastException.
     */
    private AcsSignedContent(Map param) {
        if (param.get("acsEphemPubKey") instanceof Map) {
            this.acsEphemPubKey = this.toJsonString((Map) param.get("acsEphemPubKey"));
        } else {
            this.acsEphemPubKey = null;
        }

        if (param.get("sdkEphemPubKey") instanceof Map) {
            this.sdkEphemPubKey = this.toJsonString((Map) param.get("sdkEphemPubKey"));
        } else {
            this.sdkEphemPubKey = null;
        }

        this.acsUrl = (String) param.get("acsURL");
    }

    static AcsSignedContent parse(Context context, String acsSignedContent) {
        Map map = ActivityUtils.getGson().fromJson(acsSignedContent, Map.class);
        AcsSignedContent acsSignedContentObj = new AcsSignedContent(map);
        new StringBuilder().append("AcsSignedContent#acsEphemPubKey: ").append(acsSignedContentObj.getAcsEphemPubKey());
        new StringBuilder().append("AcsSignedContent#sdkEphemPubKey: ").append(acsSignedContentObj.getSdkEphemPubKey());
        new StringBuilder().append("AcsSignedContent#acsUrl: ").append(acsSignedContentObj.getAcsUrl());
        // Validation runs after construction, so parse never returns an object with a missing key
        // or a bad URL.
        acsSignedContentObj.validate(context);
        return acsSignedContentObj;
    }
}
