/*
 * Stand-in for MessageModel of the maker's IM library (absent): the message requests of the IM
 * server. No IM server is reachable from this build, so a complaint submission (command 340)
 * answers with an I/O failure on the main thread. The local message store holds no messages (none
 * arrive without the server), so a query answers an empty list; plugin records that callers attach
 * to a message are kept in memory, keyed by session and message id.
 */
package com.didi.beatles.im.module;

import android.os.Handler;
import android.os.Looper;

import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.net.IMNetCallback;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callbacks2.ResultCallback2;

public class MessageModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> plugins = new ConcurrentHashMap<>();
    private final Map<String, String> pluginData = new ConcurrentHashMap<>();

    private static String key(long sId, long mId) {
        return sId + ":" + mId;
    }

    /** Up to count messages (all when count < 0) of the session before or after mId. */
    public void queryMessageList(long sId, long mId, int count, IMPluginDBSearchCallBack.SEARCHMODE mode,
                                 IMPluginDBSearchCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new ArrayList<IMMessage>());
        }
    }

    /** Stores the plugin record of message mId in session sId, replacing an earlier one. */
    public void insertOrReplacePlugin(long sId, long mId, String plugin, ResultCallback2 callBack) {
        plugins.put(key(sId, mId), plugin);
        callBack.success();
    }

    /** Sets the data of one plugin on a message that already holds a plugin record. */
    public void updateDataByPluginId(long sId, long mId, int pluginId, String data, ResultCallback2 callBack) {
        if (!plugins.containsKey(key(sId, mId))) {
            callBack.error("no plugin record for mid=" + mId);
            return;
        }
        pluginData.put(key(sId, mId) + ":" + pluginId, data);
        callBack.success();
    }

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
