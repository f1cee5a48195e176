/*
 * Declares one RPC call that posts a risk check request as a JSON body to the risk gateway path.
 * The response comes back as a raw String, unparsed, to a callback run on the main thread. Every
 * call on this interface passes through BizAccessInterceptor.
 */
package com.didichuxing.security.globalOcr;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.JsonBodySerializer;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.util.Map;

import rpcannotation.BodyParameter;
import rpcannotation.Deserialization;
import rpcannotation.Interception;
import annotation.Named;
import rpcannotation.Path;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import rpcannotation.Post;

@Interception(BizAccessInterceptor.class)
public interface RiskCheckService extends RpcCallbacks {
    /**
     * The result arrives only through the callback, which TargetThread places on the main thread,
     * so the callback may update UI directly.
     */
    @Path("sec/risk-gateway/common/risk_god_global_check_onesdk")
    @Serialization(JsonBodySerializer.class)
    @Deserialization(StringDeserializer.class)
    @Post(contentType = "application/json")
    Object requestRiskCheck(@Named("oneId") String oneId,
                                  @Named("bizCode") int bizCode,
                                  @Named("token") String token,
                                  @Named("dataJson") String dataJson,
                                  @BodyParameter("") Map<String, Object> extraParams,
                                  @TargetThread(ThreadType.MAIN) RpcCallback<String> callback);
}
