/*
 * Shares the entry's text through WhatsApp.
 */
package com.didi.onekeyshare.wrapper;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import share.callback.ShareCallback;
import serviceannotation.ServiceAlias;

@ServiceAlias()
public class WhatsAppShare implements ShareHandler {
    @Override
    public void share(Context context, OneKeyShareInfo sf, ShareCallback callback) {
        // Delegates to IntentShare.sendText with the WhatsApp package name and platform, passing
        // the callback on unchanged so the share's outcome reaches the caller from there.
        IntentShare.sendText(context, sf, "com.whatsapp", SharePlatform.WHATSAPP_PLATFORM, callback);
    }

    @Override
    public boolean matchesPlatform(String platformName) {
        // Calls equals on the platform's own name, so a null argument is just no match; the
        // comparison is exact and case-sensitive.
        return SharePlatform.WHATSAPP_PLATFORM.platformName().equals(platformName);
    }
}
