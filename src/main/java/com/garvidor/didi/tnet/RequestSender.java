/*
 * Entry point for callers that have an API name and a parameter map. send either forwards to the
 * BFF caller or builds a NetRequest and hands it to TheOneNetProxy; post is send with the app
 * region, POST and the main thread.
 */
package com.garvidor.didi.tnet;

import app.facade.AppInfoProxy;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garvidor.didi.tnet.bff.BffAbilityCaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求接口(网络库调用方)
 *
 */
public class RequestSender {

    public static RequestSender getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * The holder class creates the single instance the first time getInstance reads it.
     */
    public static class InstanceHolder {
        public static RequestSender instance = new RequestSender();
    }

    private RequestSender() {
    }

    /**
     * Post request
     *
     * @param useBff   是否走BFF方式
     * @param method   method name
     * @param parmPair parm
     * @param callback callback
     */
    public void post(boolean useBff, String method, HashMap<String, Object> parmPair, ResponseCallback<? extends NBaseResponse> callback) {
        // Uses the app region as base URL and delivers results on the main thread.
        send(useBff, AppInfoProxy.getInstance().getRegion(), method, RequestType.REQUEST_TYPE_POST, parmPair, ThreadType.MAIN, callback);
    }

    /**
     * Send request
     *  @param useBff      是否走BFF方式
     * @param baseUrl    baseUrl
     * @param method     method name
     * @param requestType 请求方式
     * @param parmPair    parm
     * @param threadType  处理线程
     * @param callback    callback
     */
    public void send(boolean useBff, String baseUrl, final String method, final RequestType requestType, HashMap<String, Object> parmPair, ThreadType threadType, ResponseCallback<? extends NBaseResponse> callback) {
        // The BFF path passes only the method, callback and params; baseUrl, requestType and
        // threadType are not used there.
        if (useBff) {
            List<BffAbilityCaller.AbilityParam> params = new ArrayList<>();
            if (parmPair != null) {
                for (Map.Entry<String, Object> entry : parmPair.entrySet()) {
                    params.add(new BffAbilityCaller.AbilityParam(entry.getKey(), entry.getValue()));
                }
            }
            BffAbilityCaller.getInstance().callWithList(method, callback, params);
        } else {
            // The builder keeps its other defaults, so common params and the ticket are included
            // and logEnabled stays off.
            final NetRequest.NetRequestBuilder builder = new NetRequest.NetRequestBuilder()
                    .setBaseUrl(baseUrl)
                    .setApiName(method)
                    .setType(requestType)
                    .setThreadType(threadType);
            if (parmPair != null) {
                for (Map.Entry<String, Object> entry : parmPair.entrySet()) {
                    // putParam drops null, "" and "null" values, so such entries never reach the
                    // request.
                    builder.putParam(entry.getKey(), entry.getValue());
                }
            }
            final NetRequest request = builder.build();
            TheOneNetProxy.getInstance().send(request, callback);
        }
    }

}
