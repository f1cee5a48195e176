/*
 * Declares the multipart upload used by UploadFileHelper: three form fields, uploadticket,
 * namespace and file, with the response deserialized by Gson into UploadRs and delivered through
 * the callback.
 */
package com.didiglobal.driver.core.util.upload

import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.net.http.MultipartSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import http.Request
import rpcannotation.Deserialization
import rpcannotation.Field
import rpcannotation.Serialization
import java.io.File

internal interface FileUploadService : RpcCallbacks {
    @Request(contentType = "multipart/form-data")
    @Deserialization(GsonDeserializer::class)
    @Serialization(MultipartSerializer::class)
    fun uploadFile(
        @Field("uploadticket") ticket: String,
        @Field("namespace") nameSpace: String,
        @Field("file") file: File, callback: RpcCallback<UploadRs?>
    )
}
