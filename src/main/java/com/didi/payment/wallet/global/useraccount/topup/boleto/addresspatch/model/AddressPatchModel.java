/*
 * Talks to the wallet server for the boleto address patch: looks up the address of a zip code,
 * submits the completed address, and lists the states (or the cities of one state) the address
 * list page offers. Each request carries the common HTTP parameters; answers reach the callbacks
 * on the main thread.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model;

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

import rpcannotation.BodyParameter;
import rpcannotation.Deserialization;
import rpcannotation.Get;
import rpcannotation.Interception;
import rpcannotation.Path;
import rpcannotation.Post;
import rpcannotation.QueryParameter;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import rpcannotation.Timeout;

public class AddressPatchModel {
    /**
     * Built once per model from the RpcClient; every request of this model goes through this one
     * proxy.
     */
    private AddressPatchRpcService mService;
    /**
     * Kept so that each request can build the common HTTP parameters from it; the model holds the
     * context it was given for as long as the model lives.
     */
    private Context mContext;

    public AddressPatchModel(Context context) {
        mContext = context;
        // The base URL is read only here, so a model keeps the server it was created with even if
        // the provider later returns another one.
        mService = new RpcClient(context).create(AddressPatchRpcService.class, BaseUrlProvider.INSTANCE.getBaseUrl());
    }

    /**
     * Every call of this service passes through RequestMonitorInterceptor and waits at most 30000
     * ms (30 s) to connect.
     */
    @Interception(RequestMonitorInterceptor.class)
    @Timeout(connectTimeout = 30000L)
    interface AddressPatchRpcService extends RpcCallbacks {
        /**
         * This lookup takes RpcCallbacks.Callback while the other two calls take RpcCallback, so
         * callers must pass the matching callback type.
         */
        @Get
        @Serialization(GsonSerializer.class)
        @Path("/api/v0/cashin/boleto/address")
        @Deserialization(GsonDeserializer.class)
        Object requestBoletoAddress(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcCallbacks.Callback<AddressFromZipCodeResp> callBack);

        /**
         * The common parameters travel in the query string and the address map in the JSON body.
         */
        @Post(contentType = "application/json")
        @Serialization(GsonSerializer.class)
        @Path("/api/v0/cashin/boleto/address/patch")
        @Deserialization(GsonDeserializer.class)
        Object submitBoletoAddressPatch(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> address, @TargetThread(ThreadType.MAIN) RpcCallback<AddressPatchResp> callBack);

        @Get
        @Serialization(GsonSerializer.class)
        @Path("/api/v0/cashin/boleto/address/list")
        @Deserialization(GsonDeserializer.class)
        Object requestAddressList(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcCallback<AddressListResp> callBack);
    }

    public void requestBoletoAddress(String zipCode, RpcCallbacks.Callback<AddressFromZipCodeResp> callBack) {
        // The zip code is added next to the common parameters; a null zip code is put into the map
        // as it is.
        HashMap<String, Object> params = PayBaseParamUtil.getHttpBaseParams(mContext);
        params.put("zipCode", zipCode);
        mService.requestBoletoAddress(params, callBack);
    }

    public void submitBoletoAddressPatch(AddressFromZipCodeResp.DataBean dataBean, RpcCallback<AddressPatchResp> callBack) {
        // Every DataBean field is put into the body, null ones included, under the same names as
        // the fields; a field added to DataBean is not sent unless it is added here too.
        HashMap<String, Object> address = new HashMap<>();
        // dataBean must not be null, since its fields are read here without a check.
        address.put("zipCode", dataBean.zipCode);
        address.put("state", dataBean.state);
        address.put("city", dataBean.city);
        address.put("district", dataBean.district);
        address.put("street", dataBean.street);
        address.put("number", dataBean.number);
        address.put("complement", dataBean.complement);
        mService.submitBoletoAddressPatch(PayBaseParamUtil.getHttpBaseParams(mContext), address, callBack);
    }

    /** The states when state is null, else the cities of that state. */
    public void requestAddressList(String state, RpcCallback<AddressListResp> callBack) {
        // An empty string is not treated as null: it is still sent as the state parameter.
        HashMap<String, Object> params = PayBaseParamUtil.getHttpBaseParams(mContext);
        if (state != null) {
            params.put("state", state);
        }
        mService.requestAddressList(params, callBack);
    }
}
