/*
 * Opens what an IM card points at: an action or a link goes to the app's router (LinkJumper); the
 * card's extra info does not change where it leads.
 */
package com.didi.beatles.im.utils;

import android.content.Context;

public final class LocationConfigHolder {

    private LocationConfigHolder() {
    }

    public static void openAction(Context context, String action) {
        LinkJumper.open(context, action);
    }

    public static void openUrl(Context context, String url, Object extend) {
        LinkJumper.open(context, url);
    }
}
