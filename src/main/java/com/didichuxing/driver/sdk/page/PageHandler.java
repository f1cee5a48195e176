/*
 * Handler that runs each message's Runnable on its looper. While the paused flag is set, it stores
 * a copy of each message in a synchronized vector instead of running it.
 */
package com.didichuxing.driver.sdk.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentManager;

import com.didi.sdk.log.LOGUtils;

import java.util.Vector;

public class PageHandler extends Handler {
    private FragmentManager fragmentManager;
    private volatile boolean paused;
    private final Vector<Message> pendingMessages = new Vector<>();

    public PageHandler(Looper looper, FragmentManager fragmentManager) {
        super(looper);
        this.fragmentManager = fragmentManager;
    }

    protected void processMessage(Message msg) {
        LOGUtils.d("processMessage");
        // A non-Runnable obj throws ClassCastException here, and a null obj throws
        // NullPointerException on run.
        final Runnable runnable = (Runnable) msg.obj;
        runnable.run();
    }

    @Override
    public final void handleMessage(Message msg) {
        // while paused, keep a copy of the message instead of running it
        if (paused) {
            // A copy is needed because the looper recycles the original message once handleMessage
            // returns.
            final Message message = Message.obtain(msg);
            pendingMessages.add(message);
        } else {
            processMessage(msg);
        }
    }
}
