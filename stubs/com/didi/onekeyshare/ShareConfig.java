/*
 * Stand-in for the share SDK's (com.didi.onekeyshare, the maker's OneKeyShare SDK) shared
 * settings: the one listener that ShareManager tells when its share sheet shows and is dismissed.
 */
package com.didi.onekeyshare;

public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private ShareStateListener shareStateListener;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    /** Replaces the listener set before; null removes it. */
    public void setShareStateListener(ShareStateListener listener) {
        this.shareStateListener = listener;
    }

    public ShareStateListener getShareStateListener() {
        return shareStateListener;
    }
}
