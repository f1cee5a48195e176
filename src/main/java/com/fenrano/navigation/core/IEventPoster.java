/*
 * Hands navigation events to the thread that handles them: post and postDelay queue a Runnable,
 * sendMessage a Message; destroy drops everything still queued.
 */
package com.fenrano.navigation.core;

import android.os.Message;

public interface IEventPoster {
    void destroy();

    void post(Runnable runnable);

    void postDelay(Runnable runnable, long delay);

    void sendMessage(Message message);
}
