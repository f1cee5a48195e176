/*
 * Fetches account statements one page at a time. The constructor builds an RPC service bound to
 * the base URL from BaseUrlProvider. requestBalanceList then merges the common HTTP parameters
 * with paging, channel and currency values and issues a GET. Results reach the caller's callback
 * on the main thread, so the model keeps only the context and the service.
 */
package com.didi.payment.wallet.global.useraccount.balance.model;

import android.content.Context;

import com.didi.payment.base.interceptor.RequestMonitorInterceptor;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didi.global.fintech.service.http.BaseUrlProvider;

import java.util.HashMap;
import java.util.Map;

import rpcannotation.Deserialization;
import rpcannotation.Interception;
import rpcannotation.Parameter;
import rpcannotation.Path;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import rpcannotation.Timeout;
import rpcannotation.Get;

public class BalanceModel {
    private Context mContext;
    private BalanceRpcService mService;

    /**
     * The base URL is read once here, so a later change to it does not affect this instance's
     * service.
     */
    public BalanceModel(Context context) {
        this.mContext = context;
        RpcClient rpcClient = new RpcClient(context);
        mService = rpcClient.create(
                BalanceRpcService.class,
                BaseUrlProvider.INSTANCE.getBaseUrl()
        );
    }


    private HashMap<String, Object> getCommonParam(Context context) {
        HashMap<String, Object> param = PayBaseParamUtil.getHttpBaseParams(context);
        return param;
    }

    /**
     * Each call asks for a fixed page of 10 entries starting at nextPageIndex, and filter is sent
     * as channel_id.
     */
    public void requestBalanceList(long nextPageIndex, int filter, String currency, RpcCallbacks.RpcCallback<BalanceResp> rpcCallback) {
        HashMap<String, Object> param = getCommonParam(mContext);
        param.put("start_index", nextPageIndex);
        param.put("page_size", 10);
        param.put("channel_id", filter);
        param.put("currency", currency);
        mService.requestBalanceList(param, rpcCallback);
    }

    /**
     * Every call on this service goes through RequestMonitorInterceptor and allows up to 30
     * seconds to connect.
     */
    @Interception(RequestMonitorInterceptor.class)
    @Timeout(connectTimeout = 30000)
    interface BalanceRpcService extends RpcCallbacks {

        @Get
        @Deserialization(GsonDeserializer.class)
        @Path("/api/v0/account/statements")
        @Serialization(GsonSerializer.class)
        Object requestBalanceList(@Parameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<BalanceResp> callback);
    }

}
