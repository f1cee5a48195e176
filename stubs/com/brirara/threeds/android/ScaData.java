/*
 * Stand-in for the renamed 3-D Secure SDK's strong-customer-authentication data (not in the
 * repository): the SCA methods an ACS asked the SDK to support for a card (such as
 * "DEVICE_COOKIE", "USDK_PROMPT_TEXT", "USDK_PROMPT_LOCAL_BIO_AUTH", "BEHAVIORAL_METRICS"), the
 * device cookie it issued, and a WebAuthn credential id and authenticator data.
 */
package com.brirara.threeds.android;

import java.util.ArrayList;
import java.util.List;

final class ScaData {
    List<String> methods = new ArrayList<>();
    String deviceCookie;
    String credentialId;
    String authenticatorData;

    List<String> getMethods() {
        return methods;
    }

    String getDeviceCookie() {
        return deviceCookie;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScaData && ActivityUtils.getGson().toJson(this).equals(ActivityUtils.getGson().toJson(other));
    }

    @Override
    public int hashCode() {
        return ActivityUtils.getGson().toJson(this).hashCode();
    }
}
