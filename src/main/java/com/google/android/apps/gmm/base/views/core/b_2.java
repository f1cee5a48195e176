/*
 * A main-thread handler that shows or hides a GmmProgressBar, which it reaches through a weak
 * reference.
 */
package com.google.android.apps.gmm.base.views.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

final class b_2 extends Handler {
    final WeakReference a;

    public b_2(WeakReference weakReference) {
        // Bound to the main looper, so visibility changes run on the UI thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        this.a = weakReference;
    }

    // Message 1 shows the progress bar, message 2 hides it.
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        GmmProgressBar gmmProgressBar = (GmmProgressBar) this.a.get();
        // Once the bar has been collected, messages are dropped. The weak reference keeps pending
        // messages from holding the view alive.
        if (gmmProgressBar == null) {
            return;
        }
        int what = message.what;
        if (what == 1) {
            SystemClock.elapsedRealtime();
            gmmProgressBar.setVisibility(View.VISIBLE);
        } else if (what == 2) {
            // INVISIBLE, unlike GONE, keeps the hidden bar's layout space.
            gmmProgressBar.setVisibility(View.INVISIBLE);
            int length = gmmProgressBar.h0.length;
        }
    }
}
