/*
 * Opens the SMS app with the entry's message (smsMessage, or else its text) for its phone
 * number, if it has one.
 */
package com.didi.onekeyshare.wrapper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import share.callback.ShareCallback;
import serviceannotation.ServiceAlias;

@ServiceAlias()
public class SmsShare implements ShareHandler {
    @Override
    public void share(Context context, OneKeyShareInfo sf, ShareCallback callback) {
        String body = !TextUtils.isEmpty(sf.smsMessage) ? sf.smsMessage : IntentShare.text(sf);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (sf.phone == null ? "" : sf.phone)));
        intent.putExtra("sms_body", body);
        IntentShare.start(context, intent, SharePlatform.SYSTEM_MESSAGE, callback);
    }

    @Override
    public boolean matchesPlatform(String platformName) {
        return SharePlatform.SYSTEM_MESSAGE.platformName().equals(platformName);
    }
}
