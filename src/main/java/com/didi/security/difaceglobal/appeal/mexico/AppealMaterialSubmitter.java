/*
 * Sends an appeal's form fields and photos as one multipart POST to a single gateway path. The
 * constructor builds the service proxy once. submit serializes the parameter object to JSON with
 * Gson and turns that JSON into two maps: one for the query and one for the multipart body. It
 * then adds each picture under its matching key and passes both maps and the caller's callback to
 * the service. The outcome reaches the caller only through that callback.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.BaseHttpCallback;
import com.didichuxing.dfbasesdk.utils.JsonParamUtils;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rpcannotation.Post;
import rpcannotation.BodyParameter;
import rpcannotation.Deserialization;
import rpcannotation.QueryParameter;
import rpcannotation.Serialization;
import rpcannotation.Timeout;

/**
 * 以 multipart 表单提交申诉材料
 */
public class AppealMaterialSubmitter {

    /**
     * Created once in the constructor and shared by every submit call on this instance.
     */
    private final SubmitService service;

    public AppealMaterialSubmitter(Context context) {
        RpcClient rpcClient = new RpcClient(context);
        service = rpcClient.create(SubmitService.class,
                OneSdkManager.buildHostUrl("sec/risk-gateway/common/dd_face_global_appeal_material_submit_global"));
    }

    public void submit(GlobalSubmitParam globalSubmitParam, List<String> picKeyNames, List<File> pics,
            BaseHttpCallback<NewBaseResult<SubmitResult>, SubmitResult> callback) {


        String paramContent = new Gson().toJson(globalSubmitParam);
        Map<String, Object> dataMap = JsonParamUtils.toParamMap(paramContent);
        Map<String, Object> multiPart = JsonParamUtils.toMultipartMap(paramContent);
        // When the JSON yields no multipart map, an empty TreeMap is used so the pictures below
        // still have somewhere to go.
        if (multiPart == null) {
            multiPart = new TreeMap<>();
        }

        // Pictures are paired with keys by index. If either list is null or the sizes differ, no
        // picture is attached, yet the form is still sent. For example, 2 keys and 3 files attach
        // nothing.
        if (picKeyNames != null && pics != null && picKeyNames.size() == pics.size()) {
            for (int i = 0; i < picKeyNames.size(); i++) {
                // Map.put replaces any earlier value, so a repeated key, or a key equal to a form
                // field, keeps only the last file.
                multiPart.put(picKeyNames.get(i), pics.get(i));
            }
        }

        service.submitMaterials(dataMap, multiPart, callback);
    }

    /**
     * Each limit is 60000 ms, that is 60 seconds, for connecting, reading and writing.
     */
    @Timeout(
            connectTimeout = 60000,
            readTimeout = 60000,
            writeTimeout = 60000
    )
    public interface SubmitService extends RpcCallbacks {

        /**
         * The body map is encoded by MultipartSerializer, and the response is parsed by
         * GsonDeserializer into the callback's result type.
         */
        @Post(
                contentType = "multipart/form-data"
        )
        @Serialization(MultipartSerializer.class)
        @Deserialization(GsonDeserializer.class)
        void submitMaterials(@QueryParameter("") Map<String, Object> dataMap, @BodyParameter("") Map<String, Object> multiPart, BaseHttpCallback<NewBaseResult<SubmitResult>, SubmitResult> callback);
    }
}
