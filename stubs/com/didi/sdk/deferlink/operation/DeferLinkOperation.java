/*
 * Stand-in for the deferred deep-link SDK's entry point (com.didi.sdk.deferlink.operation).
 * Written from the launch page's calls alone: it marks when the launch page starts and finishes
 * and keeps the last deep link handed to it, so a link that comes in while the launch page is
 * still up is kept rather than lost. prepare, called by the start-up job before the link tasks
 * run, drops a link kept from before. It fetches nothing.
 */
package com.didi.sdk.deferlink.operation;

import android.net.Uri;

public final class DeferLinkOperation {

    private static boolean startRunning;

    private static Uri lastLink;

    private static boolean lastLinkDuringStart;

    private DeferLinkOperation() {
    }

    public static synchronized void prepare() {
        lastLink = null;
        lastLinkDuringStart = false;
    }

    public static synchronized void onStartCreate() {
        startRunning = true;
    }

    public static synchronized void onStartFinish() {
        startRunning = false;
    }

    public static synchronized void handleDeepLink(Uri uri, boolean fromStart) {
        lastLink = uri;
        lastLinkDuringStart = fromStart && startRunning;
    }
}
