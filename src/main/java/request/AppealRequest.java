/*
 * The appeal flow's configuration request (the document types a face appeal may be made with):
 * the parameters as a JSON body to the face gateway's dd_face_global_appeal_config on OneSdk's
 * host; the answer (NewBaseResult<AppealParameters>) goes to the callback on the main thread.
 */
package request;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.appeal.mexico.model.AppealParameters;
import com.didi.security.difaceglobal.appeal.mexico.request.AppealRequestConfigParam;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.JsonBodySerializer;
import com.didichuxing.dfbasesdk.http.ResponseCallback;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import rpcannotation.BodyParameter;
import rpcannotation.Deserialization;
import rpcannotation.Interception;
import rpcannotation.Post;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;
import verify.BiometricVerifier;

public class AppealRequest {

    /**
     * The Interception annotation routes each call made through this service through
     * BizAccessInterceptor before it is sent.
     */
    @Interception(BizAccessInterceptor.class)
    public interface AppealService extends RpcCallbacks {
        /**
         * JsonBodySerializer writes the param as the request body, and GsonDeserializer parses the
         * reply into the callback's NewBaseResult type.
         */
        @Serialization(JsonBodySerializer.class)
        @Deserialization(GsonDeserializer.class)
        @Post(contentType = "application/json")
        void requestConfig(@BodyParameter("") AppealRequestConfigParam param,
                           @TargetThread(ThreadType.MAIN) ResponseCallback<NewBaseResult<AppealParameters>, AppealParameters> callback);
    }

    /**
     * Held for the object's lifetime and used only to build the RpcClient of each request.
     */
    private final Context context;

    public AppealRequest(Context context) {
        this.context = context;
    }

    /**
     * A fresh RpcClient and service proxy are built on every call, so no client state carries over
     * between requests.
     */
    public void requestConfig(AppealRequestConfigParam param,
                              ResponseCallback<NewBaseResult<AppealParameters>, AppealParameters> callback) {
        // BiometricVerifier.baseUrl is read at call time, so a change to it affects later
        // requests; the path is appended before OneSdkManager.buildApiUrl turns it into the full
        // address.
        new RpcClient(context).create(AppealService.class,
                OneSdkManager.buildApiUrl(BiometricVerifier.baseUrl + "/dd_face_global_appeal_config"))
                .requestConfig(param, callback);
    }
}
