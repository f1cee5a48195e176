/*
 * Declares the two PayPal withholding endpoints as an interface for RpcClient to implement. Every
 * call passes through RequestMonitorInterceptor, and the same parameter map is bound as both body
 * and query parameter. Gson converts requests and responses, and the callback runs on the main
 * thread.
 */
package payment.paypal;

import com.didi.payment.base.interceptor.RequestMonitorInterceptor;
import com.didi.sdk.global.paypal.model.bean.PayPalSignCancelResult;
import com.didi.sdk.global.paypal.model.bean.PayPalSignResult;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import rpcannotation.BodyParameter;
import rpcannotation.Deserialization;
import rpcannotation.Interception;
import rpcannotation.Path;
import rpcannotation.QueryParameter;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import rpcannotation.Post;

@Interception(RequestMonitorInterceptor.class)
public interface PayPalSignApi extends RpcCallbacks {
    /**
     * Returns Object, whereas sign returns void; PayPalSignClient ignores the returned value.
     */
    @Path("/web_wallet/passenger/withholdCancel")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object cancelSign(@BodyParameter("") @QueryParameter("") Map<String, Object> map, @TargetThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<PayPalSignCancelResult> rpcCallback);

    /**
     * Sent as POST; PayPalSignClient fills the map with fixed bind_type and channel_id values.
     */
    @Post
    @Path("/web_wallet/passenger/withholdSign")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void sign(@BodyParameter("") @QueryParameter("") Map<String, Object> map, @TargetThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<PayPalSignResult> rpcCallback);
}
