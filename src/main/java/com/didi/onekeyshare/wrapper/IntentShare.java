/*
 * Shares text through another app by an Intent, for the channels that have no SDK of their own
 * (e-mail, SMS, WhatsApp, LINE, Messenger). A share that an app took over counts as complete; a
 * missing app or no app for the Intent is an error.
 */
package com.didi.onekeyshare.wrapper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.util.AppUtils;

import share.callback.ShareCallback;

final class IntentShare {
    private IntentShare() {
    }

    /** Title, content and link of the entry, one per line, leaving out the empty ones. */
    static String text(OneKeyShareInfo sf) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{sf.title, sf.content, sf.url}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** Sends the entry's text to the given app's share screen. */
    static void sendText(Context context, OneKeyShareInfo sf, String packageName, SharePlatform platform, ShareCallback callback) {
        if (!AppUtils.isAppInstalled(context, packageName)) {
            if (callback != null) {
                callback.onError(platform);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text(sf));
        start(context, intent, platform, callback);
    }

    static void start(Context context, Intent intent, SharePlatform platform, ShareCallback callback) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(platform);
        }
    }
}
