/*
 * Counts reconnect-related push event codes and reports one tracking event when enough of them
 * arrive within a configured window. onEvent sorts codes into reset codes and counted codes and
 * ignores all other codes. The counter and the start time are plain fields with no locking.
 */
package com.didi.sdk.push;

import android.text.TextUtils;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class ReconnectMonitor implements PushEventListener {
    private int monitorCount;
    private long startTime;

    @Override
    public void onEvent(PushEvent pushEvent) {
        int errorCode = pushEvent.getCode();
        switch (errorCode) {
            // codes that clear the reconnect counter
            case 0:
            case 110:
            case 130:
            case -17:
            case -21:
                resetCount();
                break;
            // codes counted towards the reconnect alarm
            case -1:
            case -6:
            case -9:
            case -11:
            case -12:
            case -13:
            case -18:
            case -19:
            case -20:
            case 100:
            case 120:
            case 140:
            case 150:
            case 160:
            case 170:
                trackReconnect();
                break;
        }
    }

    private void trackReconnect() {
        k t = a_2.f("re_connection_toggle");
        if (!t.a()) return;
        // The window opens at the first counted event after a reset. resetCount leaves startTime
        // alone, so startTime is renewed here.
        if (monitorCount == 0) startTime = System.currentTimeMillis();
        monitorCount++;
        PushLog.debug("push-debug", "monitorCount = " + monitorCount);

        //重连间隔上报比较
        i params = a_2.f("re_connection_toggle").c();
        String countStr = params.b("re_connection_count_trigger", "0");
        String timeStr = params.b("re_connection_time_trigger", "0");

        // This local shadows the field: from here on monitorCount is the threshold and
        // this.monitorCount is the running count.
        int monitorCount = 10;
        long triggerTime = 60;
        // If the count string fails to parse, the threshold stays 10 and the window falls back to
        // 60 seconds. The default "0" strings are replaced by the checks below.
        try {
            monitorCount = !TextUtils.isEmpty(countStr) ? Integer.valueOf(countStr.trim()) : 10;
            triggerTime = !TextUtils.isEmpty(timeStr) ? Integer.valueOf(timeStr.trim()) : 60;
        } catch (Exception e) {
            triggerTime = 60;
        }
        if (monitorCount <= 0) monitorCount = 10;
        if (triggerTime <= 0) triggerTime = 60;

        // Example with threshold 3 and window 60: the first event sets startTime, and a third
        // event 40 s later gives delta 40 and count 3, so one event is reported and the count
        // resets.
        long delta = (System.currentTimeMillis() - startTime) / 1000;
        if (delta <= triggerTime) {
            // 在触发告警时间范围内
            if (this.monitorCount >= monitorCount) {
                OmegaSDKAdapter.trackEvent("push_re_connection_monitor");
                resetCount();
                PushLog.debug("push-debug", "trigger monitor...");
            }
        } else {
            // 超过时间，重置
            resetCount();
        }
    }

    private void resetCount() {
        monitorCount = 0;
    }
}
