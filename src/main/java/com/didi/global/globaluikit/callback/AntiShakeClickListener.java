/*
 * Click listener of the LEGO kit that drops repeated taps: a click reaches onAntiShakeClick only
 * when at least MIN_INTERVAL_MS have passed since the last click this listener let through, so a
 * double tap on a close button or a drawer background acts once.
 */
package com.didi.global.globaluikit.callback;

import android.os.SystemClock;
import android.view.View;

public abstract class AntiShakeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onAntiShakeClick(v);
    }

    public abstract void onAntiShakeClick(View v);
}
