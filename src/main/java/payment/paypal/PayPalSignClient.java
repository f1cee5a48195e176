/*
 * Sends PayPal sign and cancel-sign requests. The constructor builds a PayPalSignApi through
 * RpcClient against the base URL from BaseUrlProvider. Each call then takes the base HTTP
 * parameters for the stored context, adds its own keys, and passes the map and callback to the
 * api.
 */
package payment.paypal;

import android.content.Context;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.base.utils.PayBaseParamUtil;
import com.didi.sdk.global.paypal.model.bean.PayPalSignCancelResult;
import com.didi.sdk.global.paypal.model.bean.PayPalSignResult;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;

import java.util.HashMap;

import payurl.PayUrls;

public class PayPalSignClient {
    private PayPalSignApi api;
    private Context context;

    public PayPalSignClient(Context context) {
        this.context = context;
        // Runs before the base URL is read on the next line, and that URL is fixed into the api
        // when it is created.
        PayUrls.resetDefaults();
        api = new RpcClient(context).create(PayPalSignApi.class, BaseUrlProvider.INSTANCE.getBaseUrl());
    }

    private HashMap<String, Object> baseParams(Context context) {
        return PayBaseParamUtil.getHttpBaseParams(context);
    }

    public void cancelSign(int channelId, RpcCallbacks.RpcCallback<PayPalSignCancelResult> callback) {
        HashMap<String, Object> baseParams = baseParams(context);
        baseParams.put("channel_id", channelId);
        api.cancelSign(baseParams, callback);
    }

    public void sign(RpcCallbacks.RpcCallback<PayPalSignResult> callback) {
        HashMap<String, Object> baseParams = baseParams(context);
        // Signing always sends bind_type 1 and channel 152, whereas cancelSign takes its channel
        // id from the caller.
        baseParams.put("bind_type", 1);
        baseParams.put("channel_id", 152);
        api.sign(baseParams, callback);
    }
}
