/*
 * Stand-in for the face SDK's common form-upload service (renamed package commonapi, absent): one
 * multipart POST of a field map (files become file parts) to the URL the service is created for,
 * with optional extra query fields; the callback gets the answer's body as text.
 */
package commonapi;

import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.util.Map;

import rpcannotation.BodyParameter;
import rpcannotation.Post;
import rpcannotation.QueryParameter;
import rpcannotation.Serialization;

public interface FormUploadApi extends RpcCallbacks {

    @Post(contentType = "multipart/form-data")
    @Serialization(MultipartSerializer.class)
    void upload(@BodyParameter("") Map<String, Object> params,
                @QueryParameter("") Map<String, Object> query,
                RpcCallbacks.RpcCallback<String> callback);
}
