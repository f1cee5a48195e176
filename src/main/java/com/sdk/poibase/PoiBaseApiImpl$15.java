/*
 * Handles the reply to a street-view check: it parses the body into a StreetCheckResult and logs
 * its viewenable value. A missing entity, or an IOException while reading or parsing, goes to
 * onFailure.
 */
package com.sdk.poibase;

import com.didi.common.map.util.DLog;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.guideentrance.StreetCheckResult;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$15 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
        DLog.d("request_traceId-->streetviewcheck-->failure", "" + e);
    }

    PoiBaseApiImpl$15(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<StreetCheckResult> sd = new GsonDeserializer<>(new TypeToken<StreetCheckResult>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // A response without an entity cannot be parsed, so it is reported through onFailure with
        // a synthetic IOException.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            // Logging happens only when parsing returned an object; prefixing an empty string
            // turns viewenable into text whatever its type.
            StreetCheckResult streetCheckResult = (StreetCheckResult) sd.deserialize(entity.getContent());
            if (streetCheckResult != null) {
                DLog.d("request_traceId-->streetviewcheck-->viewEnable", "" + streetCheckResult.viewenable);
            }
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
