/*
 * Opens a link from an IM view through the app's router (route table); an empty link opens nothing.
 */
package com.didi.beatles.im.utils;

import android.content.Context;
import android.text.TextUtils;

import router.UrlRouter;

public final class LinkJumper {

    private LinkJumper() {
    }

    public static void open(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        UrlRouter.build(link).A(context);
    }
}
