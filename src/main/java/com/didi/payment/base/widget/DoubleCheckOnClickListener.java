/*
 * Forwards a click to doClick only when at least waitTime milliseconds of elapsed realtime have
 * passed since the last forwarded click, and drops taps in between.
 */
package com.didi.payment.base.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * OnClickListener做了两次点击间隔判断
 *
 */
public abstract class DoubleCheckOnClickListener implements View.OnClickListener {
	private long waitTime = 1000L;
	long lastClickTimestamp = 0;

	public DoubleCheckOnClickListener() {
		this(1000L);
	}

	public DoubleCheckOnClickListener(long time) {
		// Zero or negative values keep the one-second default.
		if (time > 0) {
			waitTime = time;
		}
	}


	@Override
	public void onClick(View v) {
		long currentTimestamp = SystemClock.elapsedRealtime();
		if (currentTimestamp - lastClickTimestamp >= waitTime) {
			doClick(v);
			lastClickTimestamp = currentTimestamp;
		}
	}

	public abstract void doClick(View v);
}
