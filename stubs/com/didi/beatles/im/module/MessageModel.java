/*
 * Stand-in for MessageModel of the maker's IM library (absent): the message requests of the IM
 * server. No IM server is reachable from this build, so a complaint submission (command 340)
 * answers with an I/O failure on the main thread.
 */
package com.didi.beatles.im.module;

import android.os.Handler;
import android.os.Looper;

import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.net.IMNetCallback;

import java.io.IOException;
import java.util.List;

public class MessageModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void submitComplaint(IMComplainSubmitData data, String remarks, List<Integer> types,
                                List<IMComplainMsgInfo> contents, final IMNetCallback<IMBaseResponse> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(new IOException("IM service unavailable"));
            }
        });
    }
}
