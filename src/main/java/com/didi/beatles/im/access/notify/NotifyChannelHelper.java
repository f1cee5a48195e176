package com.didi.beatles.im.access.notify;

/**
 * Called by the app before it creates a notification channel of its own. The IM side keeps no
 * channel of its own here, so there is nothing for it to set up first.
 */
public final class NotifyChannelHelper {

    private NotifyChannelHelper() {
    }

    public static void prepare() {
    }
}
