/*
 * Handles the reply to a walking-guide entrance request: it parses the body into a
 * GuideEntranceResult and logs its searchId. A missing entity, or an IOException while reading or
 * parsing, is sent to onFailure.
 */
package com.sdk.poibase;

import com.didi.common.map.util.DLog;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.guideentrance.GuideEntranceResult;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$14 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    PoiBaseApiImpl$14(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<GuideEntranceResult> sd = new GsonDeserializer<>(new TypeToken<GuideEntranceResult>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // Without an entity there is nothing to deserialize, so a synthetic IOException is
        // reported.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            // A null parse result skips logging; otherwise the searchId is logged, and
            // concatenating it with an empty string prints null when it is missing.
            GuideEntranceResult guideEntranceResult = (GuideEntranceResult) sd.deserialize(entity.getContent());
            if (guideEntranceResult != null) {
                DLog.d("request_traceId-->getwalkguideinfo", "" + guideEntranceResult.searchId);
            }
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
