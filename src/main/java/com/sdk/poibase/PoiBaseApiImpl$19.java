/*
 * Handles a reply whose body is parsed into the generic HttpResultBase. A missing entity, or an
 * IOException while reading or parsing, is routed to onFailure.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.google.gson.reflect.TypeToken;
import com.sdk.poibase.model.HttpResultBase;
import app.request.Holder;

import java.io.IOException;

class PoiBaseApiImpl$19 implements HttpRpc.HttpCallback {
    final AccountUtils api;

    @Override
    public void onFailure(HttpRequest httpRequest, IOException e) {
    }

    PoiBaseApiImpl$19(AccountUtils accountUtils, Holder holder) {
        this.api = accountUtils;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        GsonDeserializer<HttpResultBase> sd = new GsonDeserializer<>(new TypeToken<HttpResultBase>() {
        }.getType());
        HttpEntity entity = httpResponse.getEntity();
        // An absent entity is turned into a synthetic IOException, because there is no content to
        // read.
        if (entity == null) {
            onFailure(null, new IOException("entity null"));
            return;
        }
        try {
            // Reading and parsing the content is the step that can throw; such an IOException goes
            // to the catch below.
            HttpResultBase base = (HttpResultBase) sd.deserialize(entity.getContent());
        } catch (IOException e) {
            onFailure(null, e);
        }
    }
}
