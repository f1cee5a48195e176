/*
 * Handles the reply to a POI info request. On success, Gson turns the response body into a
 * ReverseStationsInfo, country data is stamped onto its POI lists, and a trace id is chosen. The
 * result, a caller tag and the trace id then go to DateUtils2 for reporting. A missing body, or an
 * IOException while reading or parsing it, is routed to onFailure instead.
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
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import country.CountryInfoUtil;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$1 implements HttpRpc.HttpCallback {
    final AccountUtils api;
    final PoiInfoParam poiInfoParam;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    /**
     * Keeps the request parameters so the success path can read the caller tag and the selected
     * coordinates later.
     */
    PoiBaseApiImpl$1(AccountUtils accountUtils, PoiInfoParam poiInfoParam, Holder holder) {
        this.api = accountUtils;
        this.poiInfoParam = poiInfoParam;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The anonymous TypeToken subclass captures the ReverseStationsInfo type for Gson; a fresh
        // deserializer is built for every response.
        GsonDeserializer<ReverseStationsInfo> sd = new GsonDeserializer<>(new TypeToken<ReverseStationsInfo>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // With no entity there is no body to parse, so the case is reported as a failure and
        // nothing is tracked.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            ReverseStationsInfo rStationsResult = (ReverseStationsInfo) sd.deserialize(entity.getContent());
            // The header value is the fallback trace id and may be null; the log line's string
            // concatenation would then print the text null.
            String traceid = httpResponse.getHeader("didi-header-rid");
            if (rStationsResult != null) {
                // The country id and code from the top level of the reply are applied to every POI
                // in result, recStartPoints and recDestination.
                CountryInfoUtil.setPoiListCountryInfo(rStationsResult.countryId, rStationsResult.canonicalCountryCode, rStationsResult.result, rStationsResult.recStartPoints, rStationsResult.recDestination);
                // the search id from the body takes precedence over the header trace id
                if (!TextUtils.isEmpty(rStationsResult.searchId)) {
                    traceid = rStationsResult.searchId;
                }
                DLog.d("request_traceId-->poiInfo", "" + traceid);
            }
            // The caller tag defaults to GLOBAL_HOMEPAGE_STATION when either the params or their
            // callFrom is null.
            String callfrom = CallFrom.GLOBAL_HOMEPAGE_STATION.toString();
            if (!(this.poiInfoParam == null || this.poiInfoParam.callFrom == null)) {
                callfrom = this.poiInfoParam.callFrom.toString();
            }
            // This runs even when parsing yielded null, so DateUtils2.host can receive a null
            // result.
            DateUtils2.host(rStationsResult, callfrom, traceid);
            // Coordinate tracking needs select_lat and select_lng from the params and errno and
            // errmsg from the result, so it is skipped if either is null.
            if (!(this.poiInfoParam == null || rStationsResult == null)) {
                DateUtils2.trackPoiInfoResult(new LatLng(this.poiInfoParam.select_lat, this.poiInfoParam.select_lng), callfrom, rStationsResult.errno, rStationsResult.errmsg, traceid);
            }
        } catch (IOException e) {
            // Reached when reading or parsing the body throws; no tracking happens on this path.
            onFailure(null, e);
        }
    }
}
