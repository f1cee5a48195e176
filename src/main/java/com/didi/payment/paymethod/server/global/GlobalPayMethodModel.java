/*
 * Sends the channel sign pages' requests to the wallet server (withholdCancel, withholdPollingQuery)
 * with the shared base params; the answers come back on the main thread.
 */
package com.didi.payment.paymethod.server.global;

import android.content.Context;
import android.text.TextUtils;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.paymethod.server.global.request.SignCancelReq;
import com.didi.payment.paymethod.server.global.request.SignPollingQueryReq;
import com.didi.payment.paymethod.server.global.response.SignCancelResp;
import com.didi.payment.paymethod.server.global.response.SignPollingQueryResp;
import com.didi.sdk.fastframe.model.ResultCallback;
import com.didichuxing.foundation.gson.AccountUtils;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rpcannotation.CallbackThread;
import rpcannotation.Converter;
import rpcannotation.Field;
import rpcannotation.Post;
import rpcannotation.ResponseParser;
import rpcannotation.RpcPath;

/**
 * Builds the request bodies for the two sign calls and hands them to the RPC service that the
 * nested interface declares. Both calls start from baseParams, which joins the app's HTTP base
 * parameters with the channel and the optional sign extra info. The poll call then adds its poll
 * count. Cancel passes the caller's RpcCallback straight to the service. Polling wraps the
 * caller's ResultCallback in an RpcCallback that forwards success and failure unchanged.
 */
public class GlobalPayMethodModel implements IGlobalPayMethodModel {

    /**
     * Each method posts its params map to one wallet path. The answer is parsed with AccountUtils
     * and converted to the response type with GsonConverter.
     */
    public interface PayMethodService extends RpcCallbacks {

        @RpcPath("/web_wallet/passenger/withholdCancel")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object cancelSign(@Field("") Map<String, Object> params,
                          @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<SignCancelResp> callback);

        @RpcPath("/web_wallet/passenger/withholdPollingQuery")
        @ResponseParser(AccountUtils.class)
        @Converter(GsonConverter.class)
        @Post
        Object pollSignStatus(@Field("") Map<String, Object> params,
                              @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<SignPollingQueryResp> callback);
    }

    private final Context mContext;
    private final PayMethodService mService;

    public GlobalPayMethodModel(Context context) {
        mContext = context;
        // The service is created once per model and reused by both requests.
        mService = new RpcClient(context).newRpcService(PayMethodService.class, BaseUrlProvider.INSTANCE.getBaseUrl());
    }

    /**
     * Copies the base parameters into a new map before adding keys, so the map that
     * getHttpBaseParams returned is not changed. For channelId 183 with a null or empty
     * signExtraInfo, the result holds the base keys plus channel_id 183 and no sign_extra_info
     * key.
     */
    private Map<String, Object> baseParams(int channelId, String signExtraInfo) {
        Map<String, Object> all = new HashMap<String, Object>(PayBaseParamUtil.getHttpBaseParams(mContext));
        all.put("channel_id", channelId);
        if (!TextUtils.isEmpty(signExtraInfo)) {
            all.put("sign_extra_info", signExtraInfo);
        }
        return all;
    }

    @Override
    public void cancelSign(SignCancelReq request, RpcCallbacks.RpcCallback<SignCancelResp> callback) {
        // No adapter is needed here: the caller's callback receives the service's onSuccess and
        // onFailure directly.
        mService.cancelSign(baseParams(request.channelId, request.signExtraInfo), callback);
    }

    @Override
    public void pollSignStatus(SignPollingQueryReq request, final ResultCallback<SignPollingQueryResp> callback) {
        Map<String, Object> all = baseParams(request.channelId, request.signExtraInfo);
        // The poll count is the only key polling adds; for example, pollingTimes 3 is sent as
        // polling_times 3 beside the shared keys.
        all.put("polling_times", request.pollingTimes);
        // No errno or status check happens here. Every decoded answer goes to success and every
        // IOException to failure.
        mService.pollSignStatus(all, new RpcCallbacks.RpcCallback<SignPollingQueryResp>() {
            @Override
            public void onSuccess(SignPollingQueryResp value) {
                callback.success(value);
            }

            @Override
            public void onFailure(IOException e) {
                callback.failure(e);
            }
        });
    }
}
