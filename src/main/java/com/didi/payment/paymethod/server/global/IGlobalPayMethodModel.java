/*
 * The pay-method requests the channel sign pages send: cancel a channel's signing, and poll the
 * state of a signing in progress.
 */
package com.didi.payment.paymethod.server.global;

import com.didi.payment.paymethod.server.global.request.SignCancelReq;
import com.didi.payment.paymethod.server.global.request.SignPollingQueryReq;
import com.didi.payment.paymethod.server.global.response.SignCancelResp;
import com.didi.payment.paymethod.server.global.response.SignPollingQueryResp;
import com.didi.sdk.fastframe.model.ResultCallback;
import com.didichuxing.foundation.rpc.RpcCallbacks;

public interface IGlobalPayMethodModel {

    void cancelSign(SignCancelReq request, RpcCallbacks.RpcCallback<SignCancelResp> callback);

    void pollSignStatus(SignPollingQueryReq request, ResultCallback<SignPollingQueryResp> callback);
}
