/*
 * Handles the reply to a destination reverse-info request: it parses the body into a
 * DestPoiReverseInfo and logs its searchId. A missing entity, or an IOException while reading or
 * parsing, is routed to onFailure.
 */
package com.sdk.poibase;

import com.didi.common.map.util.DLog;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.destpoi.DestPoiReverseInfo;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$16 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    PoiBaseApiImpl$16(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<DestPoiReverseInfo> sd = new GsonDeserializer<>(new TypeToken<DestPoiReverseInfo>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // The missing-entity case is checked first so that deserialize is never given a null
        // entity's content.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            // The searchId is logged only for a non-null result; the empty-string prefix makes a
            // null id print as null.
            DestPoiReverseInfo destReverseInfo = (DestPoiReverseInfo) sd.deserialize(entity.getContent());
            if (destReverseInfo != null) {
                DLog.d("request_traceId-->destinfo", "" + destReverseInfo.searchId);
            }
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
