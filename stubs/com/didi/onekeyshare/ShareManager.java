/*
 * Stand-in for the share SDK's manager (com.didi.onekeyshare.ShareManager, the maker's OneKeyShare
 * SDK, not served by any registry), written from ShareHelper. share hands an entry to the share
 * channel (ShareHandler, from the service registry) whose platform it names; show lists the
 * entries in a plain dialog and shares the one picked, telling ShareConfig's listener when the
 * dialog shows and goes away.
 */
package com.didi.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.wrapper.ShareHandler;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.List;

import share.callback.ShareCallback;
import sharelistener.ShareListeners;

public final class ShareManager {
    private ShareManager() {
    }

    /** Shares one entry; with no channel for its platform the listener hears of an error. */
    public static void share(Context context, OneKeyShareInfo info, ShareListeners.ShareListener listener) {
        shareWith(context, info, listener);
    }

    private static void shareWith(Context context, OneKeyShareInfo info, ShareCallback callback) {
        SharePlatform platform = info == null || info.platform == null ? SharePlatform.UNKNOWN : info.platform;
        for (ShareHandler handler : ServiceLoader.create(ShareHandler.class)) {
            if (handler.matchesPlatform(platform.platformName())) {
                handler.share(context, info, callback);
                return;
            }
        }
        if (callback != null) {
            callback.onError(platform);
        }
    }

    /** Lets the user pick one of the entries; closing the dialog unpicked is a cancel. */
    public static void show(FragmentActivity activity, List<OneKeyShareInfo> infos, ShareListeners.ShareDialogListener listener) {
        final OneKeyShareInfo[] entries = infos.toArray(new OneKeyShareInfo[0]);
        String[] names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            SharePlatform platform = entries[i].platform == null ? SharePlatform.UNKNOWN : entries[i].platform;
            names[i] = platform.platformName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> shareWith(activity, entries[which], listener))
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel(SharePlatform.UNKNOWN);
                    }
                })
                .setOnDismissListener(dialog -> {
                    ShareStateListener state = ShareConfig.getInstance().getShareStateListener();
                    if (state != null) {
                        state.onDismiss(activity);
                    }
                })
                .show();
        ShareStateListener state = ShareConfig.getInstance().getShareStateListener();
        if (state != null) {
            state.onShow(activity);
        }
    }
}
