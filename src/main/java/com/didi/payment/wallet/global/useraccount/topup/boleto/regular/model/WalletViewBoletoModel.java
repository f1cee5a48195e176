/*
 * Emails a boleto. sendEmail copies fields of a WalletBoletoResp into a map that is posted as a
 * JSON body, with the common HTTP parameters sent as the query. The request goes through an RPC
 * proxy created in the constructor, and the WalletBoletoSendEmailResp result arrives on the main
 * thread.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model;

import android.content.Context;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.interceptor.RequestMonitorInterceptor;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;
import java.util.Map;

import rpcannotation.Post;
import rpcannotation.BodyParameter;
import rpcannotation.Deserialization;
import rpcannotation.Interception;
import rpcannotation.Path;
import rpcannotation.QueryParameter;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import rpcannotation.Timeout;

public class WalletViewBoletoModel {
    private WalletViewBoletoRpcService mService;
    private Context mContext;

    public WalletViewBoletoModel(Context context) {
        mContext = context;
        mService = new RpcClient(context).
                create(WalletViewBoletoRpcService.class, BaseUrlProvider.INSTANCE.getBaseUrl());
    }

    private HashMap<String, Object> getCommonParam(Context context) {
       return PayBaseParamUtil.getHttpBaseParams(context);
    }

    /**
     * Same monitoring interceptor and 30-second connect timeout as the history model.
     */
    @Interception(RequestMonitorInterceptor.class)
    @Timeout(connectTimeout = 30000L)
    interface WalletViewBoletoRpcService extends RpcCallbacks {
        /**
         * Posts JSON: the body map is serialized with Gson, while the common map goes into the
         * query.
         */
        @Post(contentType = "application/json")
        @Serialization(GsonSerializer.class)
        @Path("/api/v0/cashin/email")
        @Deserialization(GsonDeserializer.class)
        Object sendEmail(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> obj, @TargetThread(ThreadType.MAIN) RpcCallback<WalletBoletoSendEmailResp> callBack);
    }

    /**
     * resp and resp.amount are both dereferenced here, so neither may be null; the other fields
     * are copied as they are, without checks.
     */
    public void sendEmail(WalletBoletoResp resp, RpcCallback<WalletBoletoSendEmailResp> callBack) {
        HashMap<String, Object> commonParam = getCommonParam(mContext);
        HashMap<String, Object> params = new HashMap<>();
        params.put("currency", resp.currency);
        // The amount is nested as an object with a single text key holding the content of
        // resp.amount.
        HashMap<String, Object> amount = new HashMap<>();
        amount.put("text", resp.amount.getContent());
        params.put("amount", amount);
        params.put("url", resp.url);
        params.put("typeableLine", resp.typeableLine);
        params.put("status", resp.status);
        params.put("expiryTime", resp.expiryTime);
        params.put("accountEmail", resp.accountEmail);
        params.put("receiverEmail", resp.receiverEmail);

        mService.sendEmail(commonParam, params, callBack);
    }
}
