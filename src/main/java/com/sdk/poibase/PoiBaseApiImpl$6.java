/*
 * Handles the reply to a text search. The body is parsed into an RpcRecSug, the reply's country
 * info is applied to its recommended and result lists, and a trace id is chosen. The reply is then
 * passed to AccountUtils.processRecSug and reported to DateUtils2 along with the query text and
 * address type. A missing entity, or an IOException while reading or parsing, goes to onFailure.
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

class PoiBaseApiImpl$6 implements HttpRpc.HttpCallback {
    final AccountUtils api;
    final AddressParam addressParam;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    /**
     * Keeps the search parameters; query and addressType are read from them when the result is
     * tracked.
     */
    PoiBaseApiImpl$6(AccountUtils accountUtils, Holder holder, AddressParam addressParam) {
        this.api = accountUtils;
        this.addressParam = addressParam;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<RpcRecSug> sd = new GsonDeserializer<>(new TypeToken<RpcRecSug>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        if (entity == null) {
            // An absent entity becomes a failure before parsing is tried.
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            RpcRecSug rpcRecSug = (RpcRecSug) sd.deserialize(entity.getContent());
            String traceid = httpResponse.getHeader("didi-header-rid");
            if (rpcRecSug != null) {
                // Only the two lists get country info here; this reply does not touch home_poi or
                // company_poi.
                CountryInfoUtil.setPoiListCountryInfo(rpcRecSug.countryId, rpcRecSug.canonicalCountryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
                // the search id from the body takes precedence over the header trace id
                if (!TextUtils.isEmpty(rpcRecSug.search_id)) {
                    traceid = rpcRecSug.search_id;
                }
                DLog.d("request_traceId-->getTextSearchList", "" + traceid);
            }
            // processRecSug is called whether or not parsing produced an object.
            this.api.processRecSug(rpcRecSug);
            // Tracking reads the query from the params and errno and errmsg from the reply, so
            // both must be non-null.
            if (!(this.addressParam == null || rpcRecSug == null)) {
                DateUtils2.trackTextSearchResult(this.addressParam.query, this.addressParam.addressType, rpcRecSug.errno, rpcRecSug.errmsg, traceid);
            }
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
