/*
 * Stand-in for IMPollingService of the maker's IM library (absent): the service the chat page's
 * polling alarm starts to pull new messages. No IM server is reachable here, so each start pulls
 * nothing and the service stops.
 */
package com.didi.beatles.im.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.didi.beatles.im.utils.IMLogger;

public class IMPollingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IMLogger.log("IMPollingService", "poll: no IM server");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
