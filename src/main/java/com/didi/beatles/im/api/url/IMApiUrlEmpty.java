/*
 * Returns an empty host for every business id and for the profile host. It logs a debug reminder
 * when constructed and on each call.
 */
package com.didi.beatles.im.api.url;

import com.didi.beatles.im.utils.IMLogger;

public class IMApiUrlEmpty extends IMBaseUrl {

    private static final String TAG = "IMApiUrlEmpty";
    public IMApiUrlEmpty() {
        IMLogger.debug(TAG, " api url use empty , please set it !!!");
    }

    @Override
    public String getCommonHost(int businessId) {
        IMLogger.debug(TAG, " api url use empty , please set it !!!");
        return "";
    }

    @Override
    public String getProfileHost() {
        IMLogger.debug(TAG, " api url use empty , please set it !!!");
        return "";
    }
}
