/*
 * Groups two animation checks behind an eagerly created singleton. The Google check depends only
 * on the session's country code, while the Hawaii check reuses DriverDModeAnimApollo's cached
 * result.
 */
package com.didi.map.sdk.nav.apollo;

import androidx.annotation.Keep;

import session.DriverSession;

@Keep
public class DriverOptAnimApollo {

    private static DriverOptAnimApollo sInstance = new DriverOptAnimApollo();

    private DriverOptAnimApollo() {

    }

    public static DriverOptAnimApollo getInstance() {
        return sInstance;
    }

    public boolean isOptGoogleAnim() {
        // True for any country code other than "JP", including null.
        return !"JP".equals(DriverSession.getInstance().getCountryCode());
    }

    public boolean isOptHawaiiAnim() {
        return DriverDModeAnimApollo.getInstance().isOptModeAnim();
    }
}
