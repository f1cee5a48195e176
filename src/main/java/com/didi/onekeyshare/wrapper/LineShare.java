/*
 * Shares the entry's text through LINE.
 */
package com.didi.onekeyshare.wrapper;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import share.callback.ShareCallback;
import serviceannotation.ServiceAlias;

@ServiceAlias()
public class LineShare implements ShareHandler {
    @Override
    public void share(Context context, OneKeyShareInfo sf, ShareCallback callback) {
        // If this package is not installed, sendText reports an error and starts nothing.
        // Otherwise LINE's share screen gets title, content and link on separate lines.
        IntentShare.sendText(context, sf, "jp.naver.line.android", SharePlatform.LINE_PLATFORM, callback);
    }

    @Override
    public boolean matchesPlatform(String platformName) {
        // An exact, case-sensitive match; null gives false.
        return SharePlatform.LINE_PLATFORM.platformName().equals(platformName);
    }
}
