/*
 * Handles the reply to a POI feedback image request by parsing the body into a
 * PoiFeedbackImgResult. A missing entity, or an IOException while reading or parsing, is routed to
 * onFailure.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.poifeedback.PoiFeedbackImgResult;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$20 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    PoiBaseApiImpl$20(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        PoiFeedbackImgResult poiFeedbackImgResult;
        GsonDeserializer<PoiFeedbackImgResult> sd = new GsonDeserializer<>(new TypeToken<PoiFeedbackImgResult>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // No entity means no body to read, so a synthetic IOException is reported.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            // The parsed value is stored in a local declared at the top of the method; an
            // IOException here goes to onFailure.
            poiFeedbackImgResult = (PoiFeedbackImgResult) sd.deserialize(entity.getContent());
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
