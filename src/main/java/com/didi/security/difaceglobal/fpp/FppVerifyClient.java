/*
 * Sends the verify request of a Face++ liveness run as a multipart POST to the face gateway's
 * dd_face_global_fpp_verify on OneSdk's host (the Face++ result file as "file" when there is one)
 * and hands the parsed answer to the callback on the main thread; a network failure or an answer
 * that does not parse goes to onFailure.
 */
package com.didi.security.difaceglobal.fpp;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import result.ResultCallback2;
import rpcannotation.BodyParameter;
import rpcannotation.Post;
import rpcannotation.TargetThread;
import verify.BiometricVerifier;

public class FppVerifyClient {

    public interface VerifyService extends RpcCallbacks {
        @Post(contentType = "multipart/form-data")
        void verify(@BodyParameter("") Map<String, Object> form,
                    @TargetThread(ThreadType.MAIN) RpcCallback<String> callback);
    }

    private final Context context;

    public FppVerifyClient(Context context) {
        this.context = context;
    }

    public void verify(FppVerifyParam param, File resultFile, final ResultCallback2<FppVerifyResult> callback) {
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("sessionId", param.sessionId == null ? "" : param.sessionId);
        form.put("token", param.token == null ? "" : param.token);
        form.put("extra", param.extra == null ? "" : param.extra);
        if (resultFile != null && resultFile.exists()) {
            form.put("file", resultFile);
        }
        new RpcClient(context).create(VerifyService.class,
                OneSdkManager.buildApiUrl(BiometricVerifier.baseUrl + "/dd_face_global_fpp_verify"))
                .verify(form, new RpcCallbacks.RpcCallback<String>() {
                    @Override
                    public void onSuccess(String body) {
                        FppVerifyResult result;
                        try {
                            result = new Gson().fromJson(body, FppVerifyResult.class);
                        } catch (RuntimeException e) {
                            callback.onFailure(-1, "bad answer");
                            return;
                        }
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callback.onFailure(-1, e.getMessage());
                    }
                });
    }
}
