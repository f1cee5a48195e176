/*
 * Handles the reply that lists POI feedback options. The body is parsed into a PoiFeedbackOption,
 * and the trace header from the response is copied into its traceId. A missing entity, or an
 * IOException while reading or parsing, goes to onFailure.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.poifeedback.PoiFeedbackOption;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$18 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    PoiBaseApiImpl$18(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<PoiFeedbackOption> sd = new GsonDeserializer<>(new TypeToken<PoiFeedbackOption>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        if (entity == null) {
            // A response without an entity is reported as a failure before any parsing happens.
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            PoiFeedbackOption poiFeedbackOption = (PoiFeedbackOption) sd.deserialize(entity.getContent());
            // The trace id is taken from the response header alone; the body is not consulted for
            // it.
            String traceid = httpResponse.getHeader("didi-header-rid");
            // The assignment is guarded, so an absent or empty header leaves the parsed traceId
            // untouched.
            if (poiFeedbackOption != null && !TextUtils.isEmpty(traceid)) {
                poiFeedbackOption.traceId = traceid;
            }
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
