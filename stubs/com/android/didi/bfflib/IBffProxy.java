/*
 * Stand-in for the BFF library's ability request (com.android.didi.bfflib.IBffProxy.Ability, the
 * maker's library, not served by any registry): an ability id, its parameters, the callback and
 * the thread the callback runs on. The callback is a BffCallBack (with the request's extras) or an
 * RPC callback (setCallback: the result, or the failure as an IOException).
 */
package com.android.didi.bfflib;

import android.content.Context;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.k;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public interface IBffProxy {

    final class Ability {
        final Context context;
        final String abilityId;
        final Map<String, Object> params;
        final ThreadType targetThread;
        final BffCallBack<JsonObject> callBack;
        final k.a_2<JsonObject> rpcCallback;

        private Ability(Builder builder) {
            context = builder.context;
            abilityId = builder.abilityId;
            params = builder.params;
            targetThread = builder.targetThread;
            callBack = builder.callBack;
            rpcCallback = builder.rpcCallback;
        }

        public static final class Builder {
            private final Context context;
            private final String abilityId;
            private final Map<String, Object> params = new LinkedHashMap<>();
            private ThreadType targetThread = ThreadType.MAIN;
            private BffCallBack<JsonObject> callBack;
            private k.a_2<JsonObject> rpcCallback;

            public Builder(Context context, String abilityId) {
                this.context = context;
                this.abilityId = abilityId;
            }

            public Builder setTargetThreadType(ThreadType threadType) {
                targetThread = threadType;
                return this;
            }

            public Builder setBffCallBack(BffCallBack<JsonObject> callBack) {
                this.callBack = callBack;
                return this;
            }

            public Builder setCallback(k.a_2<JsonObject> callback) {
                rpcCallback = callback;
                return this;
            }

            public Builder addParams(String name, Object value) {
                params.put(name, value);
                return this;
            }

            public Builder setParams(Map<String, Object> params) {
                if (params != null) {
                    this.params.putAll(params);
                }
                return this;
            }

            public Ability build() {
                return new Ability(this);
            }
        }
    }
}
