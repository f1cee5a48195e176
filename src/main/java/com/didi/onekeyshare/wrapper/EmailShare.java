/*
 * Opens an e-mail app with the entry's title as subject and its content and link as text.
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
public class EmailShare implements ShareHandler {
    @Override
    public void share(Context context, OneKeyShareInfo sf, ShareCallback callback) {
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle e-mail and leaves the
        // recipient for the user to enter.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (!TextUtils.isEmpty(sf.title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, sf.title);
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(sf.content)) {
            text.append(sf.content);
        }
        if (!TextUtils.isEmpty(sf.url)) {
            // A line break goes before the link only when content came first. Content "Hi" with
            // url "u" gives "Hi\nu", and a url alone gives just "u". The title goes only into the
            // subject, never into the body.
            text.append(text.length() > 0 ? "\n" : "").append(sf.url);
        }
        // The text extra is set even when content and link are both empty, giving an empty body.
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        IntentShare.start(context, intent, SharePlatform.EMAIL_PLATFORM, callback);
    }

    @Override
    public boolean matchesPlatform(String platformName) {
        return SharePlatform.EMAIL_PLATFORM.platformName().equals(platformName);
    }
}
