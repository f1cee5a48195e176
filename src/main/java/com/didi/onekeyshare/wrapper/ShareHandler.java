/*
 * Contract for one share target: matchesPlatform selects a handler by platform name, and share
 * carries out the share.
 */
package com.didi.onekeyshare.wrapper;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import share.callback.ShareCallback;

public interface ShareHandler {
    void share(Context context, OneKeyShareInfo sf, ShareCallback callback);

    boolean matchesPlatform(String platformName);
}
