package com.didiglobal.driver.core.support.util;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didiglobal.driver.core.MmkvHelper;

import router.UrlRouter;

/**
 * Deep links the app is opened with. parseDeepLink notes the link of each launch intent;
 * saveDeepLink keeps it (in app_visit_info) to be opened once the driver has logged in, and
 * handleLoginDeepLink does that for the newest intent on the way to login. A link that names a
 * channel is opened through the route table with the channel and the background flag as extras.
 */
public class DeepLinkUtils {

    private static final String STORE = "app_visit_info";

    private static final String KEY_LOGIN_DEEPLINK = "app_login_deeplink_uri";

    private static volatile String lastDeepLink;

    /** The channel the link names (its "channel" parameter), or null. */
    public static String getChannel(Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter("channel");
    }

    public static void jumpWithChannel(Uri uri, String channel, Boolean isBackground) {
        Context context = ActivityThread.currentApplication();
        UrlRouter.build(uri)
                .putExtra("channel", channel)
                .putExtra("isBackground", isBackground != null && isBackground)
                .open(context);
    }

    public static void parseDeepLink(Intent intent) {
        if (intent != null && intent.getData() != null) {
            lastDeepLink = intent.getData().toString();
        }
    }

    public static void saveDeepLink(Intent intent) {
        if (intent != null && intent.getData() != null) {
            MmkvHelper.putString(STORE, KEY_LOGIN_DEEPLINK, intent.getData().toString());
        } else if (!TextUtils.isEmpty(lastDeepLink)) {
            MmkvHelper.putString(STORE, KEY_LOGIN_DEEPLINK, lastDeepLink);
        }
    }

    /** On the way to login: keeps the newest intent's link (else the launch intent's). */
    public static void handleLoginDeepLink(Intent launchIntent, Intent latestIntent) {
        saveDeepLink(latestIntent != null && latestIntent.getData() != null ? latestIntent : launchIntent);
    }
}
