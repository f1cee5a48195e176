/*
 * Handles the reply to a POI feedback submission. The body is parsed into a PoiFeedbackResult, and
 * the trace header from the response is copied into the result's traceId. A missing entity, or an
 * IOException while reading or parsing, is sent to onFailure.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.poifeedback.PoiFeedbackResult;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$17 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    PoiBaseApiImpl$17(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<PoiFeedbackResult> sd = new GsonDeserializer<>(new TypeToken<PoiFeedbackResult>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        if (entity == null) {
            // No entity means no body, so the case becomes a failure with a synthetic IOException.
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            PoiFeedbackResult poiFeedbackResult = (PoiFeedbackResult) sd.deserialize(entity.getContent());
            // Unlike the search callbacks, the id here comes only from the response header, not
            // from the body.
            String traceid = httpResponse.getHeader("didi-header-rid");
            // traceId is overwritten only for a non-empty header, so a null or empty header keeps
            // whatever the body set.
            if (poiFeedbackResult != null && !TextUtils.isEmpty(traceid)) {
                poiFeedbackResult.traceId = traceid;
            }
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
