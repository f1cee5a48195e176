/*
 * Gson type token for ResponseBean of GpsUploadResponse, also holding a reference to the ApiServer
 * it was created with.
 */
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.component.http.ResponseBean;
import com.didichuxing.tracklib.component.http.model.response.GpsUploadResponse;
import com.google.gson.reflect.TypeToken;

class GpsUploadTypeToken extends TypeToken<ResponseBean<GpsUploadResponse>> {
    final ApiServer apiServer;

    GpsUploadTypeToken(ApiServer apiServer) {
        this.apiServer = apiServer;
    }
}
