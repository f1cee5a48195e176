package com.didi.beatles.im.api.url;

/** The hosts the IM library calls: one per business and the profile host. */
public abstract class IMBaseUrl {
    public abstract String getCommonHost(int businessId);

    public abstract String getProfileHost();
}
