/*
 * Builds and sends the wallet survey-dialog requests through an RPC service proxy created once in
 * the constructor. Each public method takes the shared base HTTP parameters, adds its own fields
 * and passes the map to one annotated service method. getSurveyQuestion and reportSurvey wait for
 * and return the parsed response. setDelayPush sends its value as a JSON body and hands the result
 * to the caller's callback on the main thread.
 */
package com.didi.payment.commonsdk.surveydialog;

import android.content.Context;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.interceptor.RequestMonitorInterceptor;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.payment.commonsdk.net.WBaseResp;
import com.didi.payment.commonsdk.net.WalletSurveyDialogResp;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.gson.GsonResponseParser;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;

import rpcannotation.Interceptors;
import rpcannotation.Path;
import rpcannotation.Param;
import rpcannotation.ResponseConverter;
import rpcannotation.RequestParser;
import rpcannotation.Timeout;
import rpcannotation.ThreadMode;
import rpcannotation.MapParam;
import rpcmethod.RpcMethod;
import rpcmethod.RpcMethodBody;

public class SurveyDialogModel {

    private static final String GLOBAL_ONLINE_ORIGIN_URL = "https://pay.example";

    private Context mContext;
    private WalletPageRpcService mService;
    private WalletPageRpcService mOldService;

    public SurveyDialogModel(Context context) {
        this.mContext = context;
        // The base URL is read once here, so a model instance keeps whatever BaseUrlProvider
        // returned at construction time.
        this.mService = new RpcClient(context).createService(WalletPageRpcService.class, BaseUrlProvider.INSTANCE.getBaseUrl());
        this.mOldService = new RpcClient(context).createService(WalletPageRpcService.class, GLOBAL_ONLINE_ORIGIN_URL);
    }

    /**
     * Request-specific keys are put into the map this returns, so a base parameter with the same
     * name is overwritten by them.
     */
    private HashMap<String, Object> getCommonParam(Context context) {
        return PayBaseParamUtil.getHttpBaseParams(context);
    }

    /**
     * 获取问卷题目
     */
    public WalletSurveyDialogResp getSurveyQuestion(String type) {
        HashMap<String, Object> commonParam = getCommonParam(mContext);
        // Sent together with the base parameters; the whole map goes out as request parameters
        // through @Param("").
        commonParam.put("type", type);
        return mService.getSurveyQuestion(commonParam);
    }

    /**
     * 问卷上报
     */
    public WBaseResp reportSurvey(String id, String tag, String type) {
        HashMap<String, Object> commonParam = getCommonParam(mContext);
        // The id, tag and type go into the same flat parameter map as the base fields, not into a
        // request body.
        commonParam.put("id", id);
        commonParam.put("tag", tag);
        commonParam.put("type", type);
        return mService.reportSurvey(commonParam);
    }

    /**
     * 设置拉活时间
     */
    public void setDelayPush(Long delayPushTime, RpcCallbacks.RpcCallback<WBaseResp> callback) {
        // The delay time is kept in its own map that becomes the JSON body, while the base
        // parameters are passed separately as request parameters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("delayPushTime", delayPushTime);
        mService.setDelayPush(getCommonParam(mContext), map, callback);
    }

    /**
     * The 30000 ms connect timeout and the monitoring interceptor apply to every method declared
     * in this service.
     */
    @Timeout(connectTimeout = 30000L)
    @Interceptors(RequestMonitorInterceptor.class)
    interface WalletPageRpcService extends RpcCallbacks {

        String stagingURL = "/walletpay_staging";

        @RpcMethod
        @Path("/api/v0/account/guidance/question")  //获取问卷调查
        @RequestParser(GsonResponseParser.class)
        @ResponseConverter(GsonConverter.class)
        WalletSurveyDialogResp getSurveyQuestion(@Param("") HashMap<String, Object> params);

        @RpcMethod
        @Path("/api/v0/account/guidance/question/report")   //问卷上报
        @RequestParser(GsonResponseParser.class)
        @ResponseConverter(GsonConverter.class)
        WBaseResp reportSurvey(@Param("") HashMap<String, Object> params);

        /**
         * Unlike the two methods above, this call reports its result through the callback, which
         * ThreadMode delivers on the main thread.
         */
        @Path("/api/v0/identity/delay/push")//设置延时拉活
        @RequestParser(GsonResponseParser.class)
        @ResponseConverter(GsonConverter.class)
        @RpcMethodBody(contentType = "application/json")
        Object setDelayPush(
                @Param("") HashMap<String, Object> params
                , @MapParam("") HashMap<String, Object> body
                , @ThreadMode(ThreadType.MAIN) RpcCallback<WBaseResp> callback);


    }
}
