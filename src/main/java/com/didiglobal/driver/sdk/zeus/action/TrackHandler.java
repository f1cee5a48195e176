/*
 * Router handler for the zeus track URI: it reads an event id and an optional parameter map from
 * the request's bundle and forwards them to OmegaSDKAdapter.trackEvent.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Map;

@Router(uri = "undriver://zeus/track")
public class TrackHandler implements IRouterHandler {

    @Override
    public void handle(@NonNull Request request, @NonNull Result result) {
        BaseBundle bundle = request.b;
        if (bundle != null) {
            String eventId = bundle.getString("event_id");
            Object eventParams = bundle.get("event_params");

            // Nothing is tracked without an event id; event_params that are missing or not a Map
            // are sent as null extra info instead of dropping the event.
            if (!TextUtils.isEmpty(eventId)) {
                Map<String, Object> extInfo = null;
                if (eventParams != null && eventParams instanceof Map) {
                    extInfo = (Map<String, Object>) eventParams;
                }

                OmegaSDKAdapter.trackEvent(eventId, extInfo);
            }
        }
    }
}
