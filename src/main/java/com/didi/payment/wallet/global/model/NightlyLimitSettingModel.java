/*
 * Talks to the wallet server about the nightly transfer limit: the limit now set, and the detail
 * of a scheduled limit change (its pending notice) by schedule id and type. Each request carries
 * the common HTTP parameters; answers reach the callbacks on the main thread.
 */
package com.didi.payment.wallet.global.model;

import android.content.Context;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.interceptor.RequestMonitorInterceptor;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.wallet.global.model.resp.PixSetAmountResp;
import com.didi.payment.wallet.global.model.resp.QueryNightlyLimitSettingResp;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;
import java.util.Map;

import rpcannotation.Deserialization;
import rpcannotation.Get;
import rpcannotation.Interception;
import rpcannotation.Path;
import rpcannotation.QueryParameter;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import rpcannotation.Timeout;

/**
 * Wraps a single RPC service, built once from RpcClient, and exposes its two GET calls as plain
 * methods. Each method starts from the map PayBaseParamUtil returns. getPixAmountDetailCall adds
 * the schedule id and type to that map, so they travel next to the common values. The Gson
 * deserializer turns each answer into its response type before the callback sees it.
 */
public class NightlyLimitSettingModel {
    private final NightlyLimitRpcService mService;
    private final Context mContext;

    public NightlyLimitSettingModel(Context context) {
        mContext = context;
        // The base URL is read only once, when this model is built.
        mService = new RpcClient(context).create(NightlyLimitRpcService.class, BaseUrlProvider.INSTANCE.getBaseUrl());
    }

    /**
     * Every call goes through the request monitor interceptor and waits at most 30000 ms (30 s) to
     * connect.
     */
    @Interception(RequestMonitorInterceptor.class)
    @Timeout(connectTimeout = 30000L)
    interface NightlyLimitRpcService extends RpcCallbacks {
        @Get
        @Serialization(GsonSerializer.class)
        @Path("/api/v0/limit/nightly/query")
        @Deserialization(GsonDeserializer.class)
        Object getNightlyLimitSetting(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcCallback<QueryNightlyLimitSettingResp> callBack);

        @Get
        @Serialization(GsonSerializer.class)
        @Path("/api/v0/limit/amount/detail")
        @Deserialization(GsonDeserializer.class)
        Object getPixAmountDetail(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcCallback<PixSetAmountResp> callBack);
    }

    public void getNightlyLimitSetting(RpcCallback<QueryNightlyLimitSettingResp> callBack) {
        // The limit query sends nothing beyond the common parameters.
        mService.getNightlyLimitSetting(PayBaseParamUtil.getHttpBaseParams(mContext), callBack);
    }

    public void getPixAmountDetailCall(String scheduleId, int type, RpcCallback<PixSetAmountResp> callBack) {
        // For example, scheduleId "s1" and type 2 add scheduleId=s1 and type=2 to the request next
        // to the common parameters; type is stored as an Integer.
        HashMap<String, Object> params = PayBaseParamUtil.getHttpBaseParams(mContext);
        params.put("scheduleId", scheduleId);
        params.put("type", type);
        mService.getPixAmountDetail(params, callBack);
    }
}
