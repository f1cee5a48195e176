/*
 * Handles the reply to a recommendation-list request. The body is parsed into an RpcRecSug, which
 * is marked complete and has the reply's country info stamped onto its home, company, recommended
 * and result POIs. The result is then passed to AccountUtils.processRecSug and reported to
 * DateUtils2 with the address type and departure time. A missing entity, or an IOException while
 * reading or parsing, goes to onFailure.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.didi.common.map.util.DLog;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.AddressParam;
import com.sdk.poibase.model.recsug.RpcRecSug;
import country.CountryInfoUtil;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$2 implements HttpRpc.HttpCallback {
    final AccountUtils api;
    final AddressParam addressParam;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    /**
     * Keeps the address parameters; their addressType and departure_time are needed for tracking
     * after the reply arrives.
     */
    PoiBaseApiImpl$2(AccountUtils accountUtils, Holder holder, AddressParam addressParam) {
        this.api = accountUtils;
        this.addressParam = addressParam;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<RpcRecSug> sd = new GsonDeserializer<>(new TypeToken<RpcRecSug>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            RpcRecSug rpcRecSug = (RpcRecSug) sd.deserialize(entity.getContent());
            String traceid = httpResponse.getHeader("didi-header-rid");
            if (rpcRecSug != null) {
                // The completeness flag is set to 1 on every parsed reply before it is handed on.
                rpcRecSug.is_complete_poi = 1;
                // Home and company are single POIs, so they use setPoiCountryInfo, while the two
                // lists use the list variant.
                CountryInfoUtil.setPoiCountryInfo(rpcRecSug.countryId, rpcRecSug.canonicalCountryCode, rpcRecSug.home_poi);
                CountryInfoUtil.setPoiCountryInfo(rpcRecSug.countryId, rpcRecSug.canonicalCountryCode, rpcRecSug.company_poi);
                CountryInfoUtil.setPoiListCountryInfo(rpcRecSug.countryId, rpcRecSug.canonicalCountryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
                // the search id from the body takes precedence over the header trace id
                if (!TextUtils.isEmpty(rpcRecSug.search_id)) {
                    traceid = rpcRecSug.search_id;
                }
                DLog.d("request_traceId-->getRecommendList", "" + traceid);
            }
            // processRecSug runs even when parsing returned null, so it must tolerate a null
            // argument.
            this.api.processRecSug(rpcRecSug);
            // Tracking is skipped when either the parameters or the parsed reply is missing,
            // because it reads fields from both.
            if (!(this.addressParam == null || rpcRecSug == null)) {
                DateUtils2.trackRecommendResult(this.addressParam.addressType, this.addressParam.departure_time, rpcRecSug.errno, rpcRecSug.errmsg, traceid);
            }
        } catch (IOException e) {
            // A read or parse error skips both processRecSug and tracking.
            onFailure(null, e);
        }
    }
}
