/*
 * Sends a bff request through Bff.call and reports the outcome to a BffResultCallback. A success
 * turns the JsonObject into a JSON string for onResult, and a failure becomes onError with a fixed
 * message. Each request gets its own callback object that counts how often it has fired. For ids
 * that BffConfigChecker lists, only the first firing is passed on.
 */
package com.kt.didichuxing.didi_network.net.bff;

import android.content.Context;
import android.util.Log;

import com.android.didi.bfflib.Bff;
import com.android.didi.bfflib.IBffProxy;
import com.didichuxing.foundation.rpc.k;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kt.didichuxing.didi_network.net.BffResultCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用BFF库发请求，并通过回调把返回值，错误等传递出去
 */
public class BffRequestSender {

    private static BffRequestSender instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static BffRequestSender getInstance() {
        if (instance == null) {
            instance = new BffRequestSender();
        }
        return instance;
    }

    public void sendRequest(Context context, String bffId, Map<String, Object> params, final BffResultCallback callback) {
        Bff.call(new IBffProxy.Ability.Builder(context, bffId)
                .setParams(params)
                .setCallback(new k.a_2<JsonObject>() {

                    // One counter per sendRequest call, shared by successes and failures, since
                    // each request builds a new anonymous callback.
                    private AtomicInteger callCount = new AtomicInteger(0);

                    /**
                     * 对配置中列出的 bffId，只把第一次回调结果传递出去
                     */
                    private boolean shouldSkip(String bffId) {
                        // The count is incremented before this check, so the first firing sees 1
                        // and passes. A second firing sees 2 > 1 and is dropped when the id is
                        // listed. Unlisted ids are never dropped.
                        return callCount.get() > 1 && BffConfigChecker.isListedInConfig(bffId);
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        callCount.incrementAndGet();
                        Log.i("didi_network", "NetWorkUniNativeImpl sendBffRequest success bffId = " + bffId + " times = " + callCount.get());
                        if (!shouldSkip(bffId)) {
                            String data = new Gson().toJson(jsonObject);
                            callback.onResult(data);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callCount.incrementAndGet();
                        Log.i("didi_network", "NetWorkUniNativeImpl sendBffRequest error bffId = " + bffId + " times = " + callCount.get());
                        if (!shouldSkip(bffId)) {
                            // The IOException detail only reaches the log line above; the callback
                            // always gets the same text.
                            callback.onError("Connect error");
                        }
                    }

                }).build());
    }
}
