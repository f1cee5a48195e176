/*
 * Handles the reply to a geocode request. The body is parsed into an RpcRecSug, the reply's
 * country info is applied to its lists, and the result is reported through
 * DateUtils2.trackGeocodeResult. When the originating POI has base info, its id and display name
 * go with the result. A missing entity, or an IOException while reading or parsing, goes to
 * onFailure.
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
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import country.CountryInfoUtil;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$7 implements HttpRpc.HttpCallback {
    final AccountUtils api;
    final RpcPoi rpcPoi;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    /**
     * Stores the POI that was geocoded; its base_info supplies the id and display name for
     * tracking.
     */
    PoiBaseApiImpl$7(AccountUtils accountUtils, Holder holder, RpcPoi rpcPoi) {
        this.api = accountUtils;
        this.rpcPoi = rpcPoi;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<RpcRecSug> sd = new GsonDeserializer<>(new TypeToken<RpcRecSug>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        if (entity == null) {
            // Without an entity nothing can be parsed, so a synthetic IOException is reported.
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            RpcRecSug rpcRecSug = (RpcRecSug) sd.deserialize(entity.getContent());
            String traceid = httpResponse.getHeader("didi-header-rid");
            if (rpcRecSug != null) {
                CountryInfoUtil.setPoiListCountryInfo(rpcRecSug.countryId, rpcRecSug.canonicalCountryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
                // the search id from the body takes precedence over the header trace id
                if (!TextUtils.isEmpty(rpcRecSug.search_id)) {
                    traceid = rpcRecSug.search_id;
                }
                DLog.d("request_traceId-->geocode", "" + traceid);
            }
            // Tracking needs a parsed reply; a null reply records nothing.
            if (rpcRecSug != null) {
                if (this.rpcPoi != null) {
                    RpcPoiBaseInfo baseInfo = this.rpcPoi.base_info;
                    if (baseInfo != null) {
                        // The early return stops the fallback call below from tracking the same
                        // reply a second time.
                        DateUtils2.trackGeocodeResult(baseInfo.poi_id, baseInfo.displayname, rpcRecSug.result, rpcRecSug.errno, rpcRecSug.errmsg, traceid);
                        return;
                    }
                }
                // Reached when rpcPoi or its base_info is null, for example a POI built without
                // base info; empty strings stand in for its id and display name.
                DateUtils2.trackGeocodeResult("", "", rpcRecSug.result, rpcRecSug.errno, rpcRecSug.errmsg, traceid);
            }
        } catch (IOException e) {
            // A read or parse IOException ends the method here, without any tracking.
            onFailure(null, e);
        }
    }
}
