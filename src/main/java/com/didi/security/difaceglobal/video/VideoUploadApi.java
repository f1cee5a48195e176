/*
 * Declares the multipart upload endpoint for a recorded video as an RPC interface that RpcClient
 * turns into a service object. Requests made through it pass through BizAccessInterceptor and
 * SignerRpcInterceptor. Bodies are built by MultipartSerializer and replies are read with
 * GsonDeserializer. Callers first get a service from ApiFactory.create and then call uploadVideo
 * once per file.
 */
package com.didi.security.difaceglobal.video;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.HttpCallback;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.File;

import hostconfig.HostConfig;
import rpcannotation.Post;
import rpcannotation.Deserialization;
import rpcannotation.Interception;
import rpcannotation.Named;
import rpcannotation.Serialization;
import rpcannotation.TargetThread;

@Interception({BizAccessInterceptor.class, SignerRpcInterceptor.class})
public interface VideoUploadApi extends RpcCallbacks {

    class ApiFactory {

        /**
         * Builds a new RpcClient on each call. The host plus path is passed through
         * OneSdkManager.buildApiUrl before the service is created, so the final URL is whatever
         * that method returns.
         */
        public static VideoUploadApi create(Context context) {
            RpcClient rpcClient = new RpcClient(context);
            String url = HostConfig.BASE_URL_HOST + "/dd_face_global_uploadVideo";
            url = OneSdkManager.buildApiUrl(url);
            VideoUploadApi uploadApi = rpcClient.createService(VideoUploadApi.class, url);
            return uploadApi;
        }
    }

    // Each @Named value becomes one form field, and the video is sent as a file part. The callback
    // is delivered on the main thread, as set by TargetThread.
    @Deserialization(GsonDeserializer.class)
    @Serialization(MultipartSerializer.class)
    @Post(contentType = "multipart/form-data")
    void uploadVideo(@Named("token") String token,
                     @Named("bizCode") String bizCode,
                     @Named("sessionId") String sessionId,
                     @Named("video") File videoFile,
                     @Named("extra") String extra,
                     @TargetThread(ThreadType.MAIN) HttpCallback<NewBaseResult<ResultNothing>, ResultNothing> callback);
}
