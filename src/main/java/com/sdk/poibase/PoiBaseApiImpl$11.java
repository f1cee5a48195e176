/*
 * Handles the reply to a reverse-geocoding request. The body is parsed into a ReverseGeoResult,
 * the reply's country info is copied onto its POI list, and a trace id is picked from the body or
 * the header. The result is then reported through DateUtils2.trackReverseGeoResult together with
 * the coordinates that were queried. A missing entity, or an IOException while reading or parsing,
 * goes to onFailure.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.reverse.ReverseGeoParam;
import com.sdk.poibase.model.reverse.ReverseGeoResult;
import country.CountryInfoUtil;
import app.request.Holder;

import java.io.IOException;
import java.util.ArrayList;

class PoiBaseApiImpl$11 implements HttpRpc.HttpCallback {
    final AccountUtils api;
    final ReverseGeoParam reverseGeoParam;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    /**
     * Stores the reverse-geo parameters; the success path later reads select_lat, select_lng and
     * callFrom from them.
     */
    PoiBaseApiImpl$11(AccountUtils accountUtils, Holder holder, ReverseGeoParam reverseGeoParam) {
        this.api = accountUtils;
        this.reverseGeoParam = reverseGeoParam;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The TypeToken anonymous subclass preserves the ReverseGeoResult type for Gson.
        GsonDeserializer<ReverseGeoResult> sj = new GsonDeserializer<>(new TypeToken<ReverseGeoResult>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // An absent entity is treated as a failure before any parsing is attempted.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            ReverseGeoResult reverseGeoResult = (ReverseGeoResult) sj.deserialize(entity.getContent());
            // The header id is used only when the body carries no non-empty searchId.
            String traceid = httpResponse.getHeader("didi-header-rid");
            if (reverseGeoResult != null) {
                // The reply-level countryId and canonicalCountryCode are applied to each POI in
                // the result list.
                CountryInfoUtil.setPoiListCountryInfo(reverseGeoResult.countryId, reverseGeoResult.canonicalCountryCode, reverseGeoResult.result);
                // the search id from the body takes precedence over the header trace id
                if (!TextUtils.isEmpty(reverseGeoResult.searchId)) {
                    traceid = reverseGeoResult.searchId;
                }
                DLog.d("request_traceId-->reversegeo", "" + traceid);
            }
            // Tracking needs both the request coordinates and the parsed result, so it runs only
            // when both objects exist.
            if (!(this.reverseGeoParam == null || reverseGeoResult == null)) {
                LatLng latLng = new LatLng(this.reverseGeoParam.select_lat, this.reverseGeoParam.select_lng);
                ArrayList<RpcPoi> arrayList = reverseGeoResult.result;
                int errno = reverseGeoResult.errno;
                String errMsg = reverseGeoResult.errmsg;
                CallFrom callFrom = this.reverseGeoParam.callFrom;
                // callFrom is optional; a null tag is passed through as null rather than replaced
                // with a default.
                DateUtils2.trackReverseGeoResult(latLng, arrayList, errno, errMsg, traceid, callFrom != null ? callFrom.toString() : null);
            }
        } catch (IOException e) {
            // A read or parse IOException skips tracking and goes to onFailure.
            onFailure(null, e);
        }
    }
}
