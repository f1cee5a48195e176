package com.didiglobal.driver.core.support.manager;

import android.app.Activity;
import android.net.Uri;

import router.UrlRouter;

/**
 * Opens the deep links that name no channel: the link goes through the route table from the page
 * that received it, with the background flag (true when the app was already running) as extra.
 */
public class DeepLinkManager {

    private static final DeepLinkManager INSTANCE = new DeepLinkManager();

    public static DeepLinkManager getInstance() {
        return INSTANCE;
    }

    public void handle(Activity activity, Uri uri, Boolean isBackground) {
        if (uri == null) {
            return;
        }
        UrlRouter.build(uri)
                .putExtra("isBackground", isBackground != null && isBackground)
                .open(activity);
    }
}
