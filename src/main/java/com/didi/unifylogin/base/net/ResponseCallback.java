/*
 * Callback of one login request. Subclasses override onSuccess / onFailure and call super first:
 * the base reports the outcome as the tracking event "tech_passport_request" (the request's url,
 * errno: the server's, or -1 for a failure without reply), to which addEventParams (or, as other
 * callers name it, addCustomTrackParams / onTrackEvent / onEvent) adds the caller's own parameters.
 */
package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.EventTracker;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

public abstract class ResponseCallback<T> implements RpcCallbacks.Callback<T> {

    @Override
    public void onSuccess(RpcResponse<T> response) {
        T content = response == null ? null : response.getContent();
        int errno = content instanceof BaseResponse ? ((BaseResponse) content).errno : -1;
        String url = response == null || response.getResponse() == null ? null : response.getResponse().getUrl();
        track(url, errno);
    }

    @Override
    public void onFailure(RpcCall call, IOException e) {
        track(call == null ? null : call.getUrl(), -1);
    }

    /** Adds the caller's parameters to the request's tracking event. */
    public void addEventParams(EventTracker eventTracker) {
    }

    public void addCustomTrackParams(EventTracker eventTracker) {
    }

    public void onTrackEvent(EventTracker eventTracker) {
    }

    public void onEvent(EventTracker eventTracker) {
    }

    private void track(String url, int errno) {
        EventTracker tracker = new EventTracker("tech_passport_request")
                .addParam("url", url)
                .addParam("errno", errno);
        addEventParams(tracker);
        addCustomTrackParams(tracker);
        onTrackEvent(tracker);
        onEvent(tracker);
        tracker.send();
    }
}
