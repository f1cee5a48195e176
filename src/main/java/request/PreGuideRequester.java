/*
 * The face flow's pre-guide request (the agreement content shown before the liveness guide): the
 * parameters as a JSON body to the face gateway's dd_face_global_preGuide on OneSdk's host; the
 * answer (NewBaseResult<GlobalPreResult>) goes to the callback on the main thread.
 */
package request;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.preguide.GlobalPreParam;
import com.didi.security.difaceglobal.preguide.GlobalPreResult;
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

public class PreGuideRequester {

    /**
     * The annotation makes every pre-guide call pass through BizAccessInterceptor on its way out.
     */
    @Interception(BizAccessInterceptor.class)
    public interface PreGuideService extends RpcCallbacks {
        /**
         * The param goes out serialized by JsonBodySerializer, and the reply comes back parsed by
         * GsonDeserializer into GlobalPreResult.
         */
        @Serialization(JsonBodySerializer.class)
        @Deserialization(GsonDeserializer.class)
        @Post(contentType = "application/json")
        void preGuide(@BodyParameter("") GlobalPreParam param,
                      @TargetThread(ThreadType.MAIN) ResponseCallback<NewBaseResult<GlobalPreResult>, GlobalPreResult> callback);
    }

    /**
     * Kept only to create the RpcClient each time request is called.
     */
    private final Context context;

    public PreGuideRequester(Context context) {
        this.context = context;
    }

    /**
     * Each call builds its own client and proxy, so consecutive requests share nothing on this
     * side.
     */
    public void request(GlobalPreParam param, ResponseCallback<NewBaseResult<GlobalPreResult>, GlobalPreResult> callback) {
        // baseUrl is concatenated at the moment of the call, so the address follows whatever
        // BiometricVerifier holds then; buildApiUrl then turns the path into the final URL.
        new RpcClient(context).create(PreGuideService.class,
                OneSdkManager.buildApiUrl(BiometricVerifier.baseUrl + "/dd_face_global_preGuide"))
                .preGuide(param, callback);
    }
}
