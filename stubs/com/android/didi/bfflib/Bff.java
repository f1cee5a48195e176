/*
 * Stand-in for the BFF library's entry point (com.android.didi.bfflib.Bff, the maker's library,
 * not served by any registry). call posts one ability to the configured host's multi-ability
 * endpoint, "<host>/halo/v1/multi/ability", as JSON: the common parameters of the moment plus
 * {"abilities": {id: params}}. The answer is a JSON object holding each ability's result under its
 * id; the ability's callback (BffCallBack or RPC callback) gets that result (onFailure when the
 * request fails or the result is missing) on the main thread or a worker thread, as the ability asks. The trace id is the
 * response's didi-header-rid header.
 */
package com.android.didi.bfflib;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Bff {
    private static final BffConfig CONFIG = new BffConfig();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private Bff() {
    }

    public static BffConfig getBffConfig() {
        return CONFIG;
    }

    public static void call(final IBffProxy.Ability ability) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BffExtra extra = new BffExtra();
                JsonObject result = null;
                try {
                    Map<String, Object> body = new HashMap<>();
                    if (CONFIG.generator != null) {
                        body.putAll(CONFIG.generator.generateParams());
                    }
                    Map<String, Object> abilities = new HashMap<>();
                    abilities.put(ability.abilityId, ability.params);
                    body.put("abilities", abilities);
                    Request request = new Request.Builder()
                            .url(CONFIG.hostAddr + "/halo/v1/multi/ability")
                            .post(RequestBody.create(JSON, new Gson().toJson(body)))
                            .build();
                    try (Response response = CLIENT.newCall(request).execute()) {
                        extra.traceId = response.header("didi-header-rid");
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        JsonElement answer = JsonParser.parseString(response.body().string());
                        JsonElement own = answer.isJsonObject() ? answer.getAsJsonObject().get(ability.abilityId) : null;
                        if (own == null || !own.isJsonObject()) {
                            throw new IOException("no result for " + ability.abilityId);
                        }
                        result = own.getAsJsonObject();
                    }
                } catch (Exception e) {
                    extra.exception = e;
                }
                deliver(ability, result, extra);
            }
        });
    }

    private static void deliver(final IBffProxy.Ability ability, final JsonObject result, final BffExtra extra) {
        if (ability.callBack == null && ability.rpcCallback == null) {
            return;
        }
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                if (ability.callBack != null) {
                    if (result != null) {
                        ability.callBack.onSuccess(result, extra);
                    } else {
                        ability.callBack.onFailure(extra);
                    }
                }
                if (ability.rpcCallback != null) {
                    if (result != null) {
                        ability.rpcCallback.onSuccess(result);
                    } else {
                        ability.rpcCallback.onFailure(extra.exception instanceof IOException
                                ? (IOException) extra.exception : new IOException(extra.exception));
                    }
                }
            }
        };
        if (ability.targetThread == ThreadType.MAIN) {
            new Handler(Looper.getMainLooper()).post(delivery);
        } else {
            delivery.run();
        }
    }

    /**
     * Settings of the BFF client. Concurrent form, config text and the longest service wait only
     * shape requests of the real library's scheduler, which the stand-in does not have.
     */
    public static final class BffConfig {
        private volatile CommonParamGenerator generator;
        private volatile String hostAddr = "";
        private volatile ThreadType callbackTargetThread = ThreadType.MAIN;

        public interface CommonParamGenerator {
            Map<String, Object> generateParams();
        }

        public void setCommonParamsGenerator(CommonParamGenerator generator) {
            this.generator = generator;
        }

        public void setHostAddr(String hostAddr) {
            this.hostAddr = hostAddr;
        }

        public void setOpenRequestConcurrentForm(boolean open) {
        }

        public void setConfig(String config) {
        }

        public void setServiceMaximunWaitingTime(int millis) {
        }

        public void setCallbackTargetThread(ThreadType threadType) {
            callbackTargetThread = threadType;
        }

        public ThreadType getCallbackTargetThread() {
            return callbackTargetThread;
        }
    }
}
